package app.valvovel.android

import android.content.Intent

/**
 * Opens the receipt with the given id in [BillViewerActivity].
 */
class ReceiptOpener(private val activity: MessagesActivity) : (String) -> Unit {
    /**
     * BillViewerActivity must read the id under this same "receiptId" key.
     */
    override fun invoke(receiptId: String) {
        activity.startActivity(
            Intent(
                activity,
                BillViewerActivity::class.java
            ).putExtra(
                "receiptId", receiptId
            )
        )
    }
}
