package app.valvovel.android.room.models

/**
 * shop is nullable, so a receipt can be held without a matching Shop.
 */
data class ShopReceipt(
    val bill : Receipt,
    val shop: Shop?
)
