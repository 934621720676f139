/*
 * Draws the home screen's floating action button in the app's blue and white, with a fixed 8dp
 * shadow, and runs the given callback when it is tapped.
 */
package app.valvovel.android.ui.atoms

import androidx.compose.foundation.layout.offset
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.White

/**
 * onScanQR is passed straight through as onClick, so each tap calls it once and this function
 * keeps no state.
 */
@Composable
fun HomeFAB(onScanQR: () -> Unit) {
    // The button is moved 4dp down and enlarged 6.5%, so a 56dp button draws at about 59.6dp;
    // neither change alters the space it takes in layout.
    FloatingActionButton(
        onClick = onScanQR,
        modifier = Modifier
            .offset(y = 4.dp)
            .scale(1.065f),
        backgroundColor = Blue700,
        contentColor = White,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = 8.dp
        )
    ) {
    }
}
