package app.valvovel.android.room.models

import java.util.Date

/**
 * Unlike the Firebase models, every field here is required and non-null.
 */
data class Receipt(
    val zrc: String,
    val date:Date,
    val zmc: String
)
