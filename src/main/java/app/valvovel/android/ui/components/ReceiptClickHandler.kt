package app.valvovel.android.ui.components

/**
 * A null callback makes the click do nothing instead of failing.
 */
private class ReceiptClickHandler(
    private val onShowReceipt: ((paymentId: String) -> Unit)?
) : (paymentId: String) -> Unit {
    override fun invoke(paymentId: String) {
        onShowReceipt?.invoke(paymentId)
    }
}
