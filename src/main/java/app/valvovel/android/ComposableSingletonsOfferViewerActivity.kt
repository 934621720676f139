package app.valvovel.android

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

/**
 * Each screen's object holds its own back-arrow lambda, not shared with other screens.
 */
object `ComposableSingletons$OfferViewerActivityKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(
    imageVector = Icons.Default.ArrowBack,
    contentDescription = ""
  )
  }
}
