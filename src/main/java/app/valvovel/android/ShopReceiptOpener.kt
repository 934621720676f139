/*
 * Opens a tapped receipt in BillViewerActivity and passes it as Gson JSON under BILL_DATA.
 */
package app.valvovel.android

import android.content.Intent
import android.widget.Toast
import app.valvovel.android.room.models.ShopReceipt
import com.google.gson.Gson

class ShopReceiptOpener(private val activity: MainActivity) : (ShopReceipt) -> Unit {
    override fun invoke(receipt: ShopReceipt) {
        // If the shop or its name is still null, this starts a new bill fetch and shows a toast
        // instead of opening the viewer.
        if (receipt.shop?.name == null) {
            activity.checkFetchBills()
            Toast.makeText(
                activity,
                "Check again after shop name loads", Toast.LENGTH_SHORT
            ).show()
            return
        }

        val intent = Intent(activity.baseContext, BillViewerActivity::class.java)
        intent.putExtra("BILL_DATA", Gson().toJson(receipt))
        activity.startActivity(intent)
    }
}
