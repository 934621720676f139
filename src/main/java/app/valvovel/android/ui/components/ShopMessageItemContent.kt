/*
 * Renders one row of a message list, spaced from the previous message, as a rating, image or text
 * bubble. A leading weighted spacer pushes messages from me to the right, and a trailing one keeps
 * others on the left. Click handlers are remembered per callback, so they are rebuilt only when
 * that callback changes.
 */
package app.valvovel.android.ui.components

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.utils.sameSignAs
import java.io.File

internal class ShopMessageItemContent(
    private val items: List<CustomerMessage>,
    private val messages: List<CustomerMessage>,
    private val onShowReceipt: ((receiptId: String) -> Unit)?,
    private val onShopImage: ((File) -> Unit)?,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val message = items[index]
        // Reads the previous entry from messages rather than items; index 0 has no predecessor and
        // counts as different.
        val isSameSignAsPrev = if (index == 0) false else message.sameSignAs(messages[index - 1])
        Log.d("ShopMessagesList", "isSameSignAsPrev  $isSameSignAsPrev ${message.messageId}")
        // Example: index 0 gets 0dp, a message where sameSignAs the previous one is true gets 2dp,
        // and any other gets 8dp.
        val margin = if (index == 0)
            0.dp
        else if (isSameSignAsPrev)
            2.dp
        else
            8.dp
        Row(
            modifier = Modifier.padding(top = margin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (message.fromMe) Spacer(modifier = Modifier.weight(1f))
            if (message.isReview) {
                val clickHandler = remember(onShowReceipt) { ReceiptClickHandler(onShowReceipt) }
                RatingMessage(modifier = Modifier.padding(start = 82.dp), message, clickHandler)
            } else if (message.message.startsWith("SPL:TYPE:IMAGE-MESSAGE:")) {
                val clickHandler = remember(onShopImage) { ShopImageClickHandler(onShopImage) }
                OrderMessage(Modifier, message, clickHandler)
            } else
                TextMessage(Modifier, message)
            if (!message.fromMe) Spacer(modifier = Modifier.weight(1f))
        }
    }

}
