/*
 * Holds one shared, capture-free "Pay" label whose RowScope receiver suits row-scoped slots such
 * as button content.
 */
package app.valvovel.android

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsTestActivityKt {
  internal val payText: @Composable RowScope.() -> Unit = {
    Text("Pay")
  }
}
