/*
 * Callback that opens OfferViewerActivity from the given RewardsActivity, passing a cashback info
 * PDF path in the DATA extra and NOTITLE set to true.
 */
package app.valvovel.android

import android.content.Intent

internal class OpenCashInfoAction(val activity: RewardsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity,
                OfferViewerActivity::class.java
            )
                .putExtra("DATA", "/cashbacks_cash/cashbacks_cash_info.pdf")
                .putExtra("NOTITLE", true)
        )
    }
}
