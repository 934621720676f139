/*
 * Pairs a bill with its shop by zmc; shop null when unmatched.
 */
package app.valvovel.android.room.models

import androidx.room.Embedded
import androidx.room.Relation

data class ShopReceipt(
    @Embedded val bill : Receipt,
    @Relation(parentColumn = "zmc", entityColumn = "merchantCode")
    val shop: Shop?
)
