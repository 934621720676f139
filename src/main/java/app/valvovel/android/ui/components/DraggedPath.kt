/*
 * Pairs a Path with a color and width, defaulting to white and 60.
 */
package app.valvovel.android.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

data class DraggedPath(val path: Path, val color: Color = Color.White, val width: Float = 60f)
