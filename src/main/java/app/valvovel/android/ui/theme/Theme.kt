/*
 * Wraps content in MaterialTheme with the app's colours, typography and shapes. Colours not set
 * here keep the lightColors defaults. The light palette is applied whatever the system dark-mode
 * setting.
 */
package app.valvovel.android.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

private val LightColorPalette = lightColors(
    primary = White,
    primaryVariant = White,
    secondary = Blue200,
    secondaryVariant = Blue700,
    onPrimary = Black,
        onSurface = LightGray
)

@Composable
fun ValvoVelTheme(content: @Composable () -> Unit) {
    val colors = LightColorPalette

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
