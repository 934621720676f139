/*
 * Stores composable lambdas once as object properties, so screens can pass the same instance into
 * a slot instead of writing a new lambda each time. The RowScope-receiver values fit row-scoped
 * slots, and the plain ones fit slots with no receiver. Most values just call another composable;
 * two lay out fixed text. No state is kept.
 */
package app.valvovel.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.ui.theme.Black

object ComposableSingletonsEmptyContainersKt {
  /**
   * Needs a RowScope receiver, so it only fits row-scoped slots; see emptyReceipts for the plain
   * form.
   */
  internal val emptyReceiptsRow: @Composable RowScope.() -> Unit = {
    EmptyReceipts()
  }

  internal val emptyMerchantsRow: @Composable RowScope.() -> Unit = {
    EmptyMerchants()
  }

  /**
   * fillMaxWidth plus CenterHorizontally centers the title across the whole width, with 16dp inset
   * on each side.
   */
  internal val favouriteShopsTitle: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(all = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = "Your Favourite Shops",
        color = Black,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
      )
    }
  }

  /**
   * The empty contentDescription leaves the arrow unlabelled, so the adjacent text carries the
   * meaning.
   */
  internal val visitNowContent: @Composable RowScope.() -> Unit = {
    Text(text = "VISIT NOW")
    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "")
  }

  /**
   * This has the same content as emptyReceiptsRow but no receiver, for slots that take plain
   * composable content.
   */
  internal val emptyReceipts: @Composable () -> Unit = {
    EmptyReceipts()
  }

  /**
   * Plain counterpart of emptyMerchantsRow.
   */
  internal val emptyMerchants: @Composable () -> Unit = {
    EmptyMerchants()
  }

  internal val advMerchants: @Composable () -> Unit = {
    ZAdvMerchantsFrag()
  }
}
