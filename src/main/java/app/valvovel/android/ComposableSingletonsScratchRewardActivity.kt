package app.valvovel.android

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object ComposableSingletonsScratchRewardActivityKt {
  /**
   * A fixed 18 sp title, so every reference to topBarTitle renders this same text.
   */
  internal val topBarTitle: @Composable () -> Unit = {
    Text(
    text = "Claim your reward",
    fontSize = 18.sp
  )
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(
    imageVector = Icons.Default.ArrowBack,
    contentDescription = ""
  )
  }
}
