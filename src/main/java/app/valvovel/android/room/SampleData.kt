/*
 * Builds fixed in-memory shops, receipts, messages and chats; nothing here touches the database.
 */
package app.valvovel.android.room

import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopReceipt
import java.util.Date

object SampleData {
    val shop = Shop("5300470000", "Dev Shop Demo", "Vepagunta", "Visakhapatnam - 47", "Supermarket")
    val shopReceipt = ShopReceipt(
        bill = Receipt("123", Date(), "1234"),
        shop = shop
    )
    /**
     * Holds the same ShopReceipt object four times, not four copies.
     */
    val shopReceipts = listOf(
        shopReceipt, shopReceipt, shopReceipt, shopReceipt
    )

    /**
     * The message is a review, so its billId comes from the second ';' field: "4.0;abc;..." splits
     * to give "abc". Its zmc is the shop's own zmc.
     */
    val shopChat = CustomerChat(
        message = CustomerMessage(
            "123", shop.zmc,
            "4.0;abc;Hello world +910000000000 user@mail.example www.google.com",
            true,
            true,
            Date()
        ), shop
    )
    /**
     * Not a review, so billId is null.
     */
    val simpleMessage = CustomerMessage(
        messageId = "321",
        zmc = "123",
        message = "Hi, how are kjeflasjkdfjlsadhfsajdlfjsdhgfkjshdjklfsakdjflkjsadhf?",
        fromMe = true,
        isReview = false,
        timestamp = Date()
    )
    val shopChats = listOf(
        shopChat, shopChat, shopChat, shopChat
    )

}
