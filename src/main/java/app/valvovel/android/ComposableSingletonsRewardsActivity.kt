package app.valvovel.android

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object `ComposableSingletons$RewardsActivityKt` {
  /**
   * A single shared title, so every use of lambda_1 shows this text.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Text(
    text = "Grocery Cash & Rewards",
    fontSize = 18.sp
  )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(
    imageVector = Icons.Default.ArrowBack,
    contentDescription = ""
  )
  }

  /**
   * The RowScope receiver lets this fill row-scoped slots such as button content.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text("Okay")
  }

  internal val lambda_4: @Composable () -> Unit = {
    Text("Yay!!")
  }
}
