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
object ComposableSingletonsNotificationsActivityKt {
  /**
   * backIcon, topBarBackIcon and navigationBackIcon draw the same back arrow but are separate
   * instances, so none of them is equal to another.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  internal val topBarBackIcon: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  internal val navigationBackIcon: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Default.ArrowBack,
  contentDescription = ""
)
  }

  /**
   * Receives padding values but ignores them and draws nothing.
   */
  internal val emptyScaffoldContent: @Composable (it: PaddingValues) -> Unit = {
  }

  /**
   * Uses the rounded arrow, unlike the filled back arrows above.
   */
  internal val openArrowIcon: @Composable () -> Unit = {
    Icon(
  imageVector = Icons.Rounded.KeyboardArrowRight,
  contentDescription = ""
)
  }

  internal val emptyContent: @Composable () -> Unit = {
  }
}
