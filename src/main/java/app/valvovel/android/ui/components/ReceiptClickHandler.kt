package app.valvovel.android.ui.components

/**
 * A null callback makes the click do nothing instead of failing.
 */
internal class ReceiptClickHandler(
    private val onShowReceipt: ((paymentId: String) -> Unit)?
) : (String) -> Unit {
    override fun invoke(paymentId: String) {
        onShowReceipt?.invoke(paymentId)
    }
}
