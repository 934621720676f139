/*
 * Renders HomeDrawer in a column and gives it a callback that closes the scaffold's drawer.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import app.valvovel.android.ui.components.HomeDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DrawerContent(private val scope: CoroutineScope, private val scaffoldState: ScaffoldState) {
    @Composable
    fun ColumnScope.Content() {
        // close() suspends while it animates, so it is launched in the supplied scope.
        HomeDrawer { scope.launch { scaffoldState.drawerState.close() } }
    }
}
