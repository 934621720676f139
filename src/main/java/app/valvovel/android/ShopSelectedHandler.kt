/*
 * Opens the new-order screen for a chosen shop. The intent carries the shop as JSON under "DATA"
 * and its zmc value separately under "zmc".
 */
package app.valvovel.android

import android.content.Intent

import app.valvovel.android.room.models.Shop

import com.google.gson.Gson

internal class ShopSelectedHandler(private val mainActivity: MainActivity) : (Shop) -> Unit {
    override fun invoke(it: Shop) {
        mainActivity.startActivity(
            Intent(mainActivity.baseContext, NewOrderActivity::class.java)
                .apply {
                    putExtra(
                        "DATA",
                        Gson().toJson(it)
                    )
                    putExtra("zmc", it.zmc)
                }
        )
    }
}
