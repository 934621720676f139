/*
 * Forwards a receipt id to the optional callback, doing nothing when the callback is null.
 */
package app.valvovel.android.ui.components

internal class ReceiptClickHandler(
    private val onShowReceipt: ((receiptId: String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(receiptId: String) {
        onShowReceipt?.invoke(receiptId)
    }
}
