/*
 * Exposes a single shared composable that shows the Material close icon, labelled "Close" for
 * accessibility.
 */
package app.valvovel.android.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

internal val closeIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
}
