/*
 * Draws a flat top app bar with a caption-styled empty title and two icon buttons: the left one
 * opens a drawer and the right one refreshes. A themed preview is included.
 */
package app.valvovel.android.ui.atoms

import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.valvovel.android.ui.theme.ValvoVelTheme

/**
 * Both callbacks default to null; because each is invoked through a safe call, a tap on that
 * button then does nothing.
 */
@Composable
fun HomeTopBar(onOpenDrawer: (() -> Unit)?=null, onRefresh:(() -> Unit)?=null) {
    TopAppBar(
        title = { Text("", style = MaterialTheme.typography.caption) },
        navigationIcon = {
            IconButton(onClick = { onOpenDrawer?.invoke() }) {
            }
        },
        actions = {
            IconButton(onClick = { onRefresh?.invoke() }) {
            }
        },
        elevation = 0.dp
    )
}

/**
 * Renders the bar inside ValvoVelTheme with no callbacks, so taps in the preview have no effect.
 */
@Preview(showBackground = true)
@Composable
fun HomeTopBarPreview() { ValvoVelTheme { HomeTopBar() } }
