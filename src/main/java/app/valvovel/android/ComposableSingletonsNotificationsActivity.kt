package app.valvovel.android

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composable

/**
 * Holds composable lambdas that capture nothing, so a single instance of each
 * is shared across compositions.
 */
object `ComposableSingletonsNotificationsActivityKt` {
  /**
   * lambda_1 to lambda_3 draw the same back arrow but are separate instances, so none of them is
   * equal to another.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  internal val lambda_3: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  /**
   * Receives padding values but ignores them and draws nothing.
   */
  internal val lambda_4: @Composable (it: PaddingValues) -> Unit = {
  }

  /**
   * Uses the rounded arrow, unlike the filled back arrows above.
   */
  internal val lambda_5: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Rounded.KeyboardArrowRight,
  contentDescription = ""
)
  }

  internal val lambda_6: @Composable () -> Unit = {
  }
}
