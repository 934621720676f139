/*
 * Pairs a message with the shop whose merchantCode equals its zmc, or null if there is none.
 */
package app.valvovel.android.room.models

import androidx.room.Embedded
import androidx.room.Relation

data class CustomerChat(
    @Embedded val message: CustomerMessage,
    @Relation(
        parentColumn = "zmc",
        entityColumn = "merchantCode"
    )
    val shop: Shop?
)
