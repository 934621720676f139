/*
 * Keeps fixed composable pieces that capture nothing, a titled header, a back arrow and two short
 * labels, as single shared lambdas, so each is built once and reused across compositions.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ComposableSingletonsRewardsActivityKt {
  /**
   * A single shared title, so every use of topBarTitle shows this text.
   */
  internal val topBarTitle: @Composable () -> Unit = {
    Text(
    text = "Grocery Cash & Rewards",
    fontSize = 18.sp
  )
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(
    imageVector = Icons.Default.ArrowBack,
    contentDescription = ""
  )
  }

  /**
   * Takes a RowScope receiver, so it only fits row-scoped slots such as button content, not a
   * plain () -> Unit slot.
   */
  internal val okayText: @Composable RowScope.() -> Unit = {
    Text("Okay")
  }

  internal val dialogTitle: @Composable () -> Unit = {
    Text("Yay!!")
  }
}
