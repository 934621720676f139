/*
 * Pairs a review message with the shop whose merchantCode equals its zmc; here the shop is
 * non-null.
 */
package app.valvovel.android.room.models

import androidx.room.Embedded
import androidx.room.Relation

data class CustomerRating(
        @Embedded val message: CustomerMessage,

        @Relation(
                parentColumn = "zmc",
                entityColumn = "merchantCode"
        )
        val shop: Shop
)
