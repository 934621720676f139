/*
 * Draws a full-screen white column with a bold 20sp heading over a 14sp gray explanation, centered
 * both ways. It holds no state and checks no connectivity itself, so it only shows text.
 */
package app.valvovel.android

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.ui.theme.Black
import app.valvovel.android.ui.theme.Gray600
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.ui.theme.White

/**
 * NoNetworkActivity's content: a plain notice that stays until a connection returns.
 */
@Composable
fun NoNetworkLayout() {
    // The theme is applied inside, so a caller can set this as content without wrapping it.
    ValvoVelTheme {
        // background comes before padding, so white fills the whole screen while the text keeps a
        // 32dp inset from every edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(White)
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "No internet connection",
                color = Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // Fixed 12dp gap between heading and explanation.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "Please turn on mobile data or Wi-Fi. This screen closes once you are back online.",
                color = Gray600,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
