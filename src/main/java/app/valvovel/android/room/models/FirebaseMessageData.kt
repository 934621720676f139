/*
 * Firestore chat message that converts to a CustomerMessage; defaults allow no-argument
 * deserialization, and @ServerTimestamp lets the server set timestamp.
 */
package app.valvovel.android.room.models

import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

data class FirebaseMessageData(
    var zmc: String="",
    var zcc: String="",
    var message: String="",
    var from: FirebaseMessageFrom= FirebaseMessageFrom.C,
    var isReview: Boolean = false,
    @ServerTimestamp
    var timestamp: Date? = null
) {
    /**
     * Passes true only when from is C, and throws if timestamp is still null.
     */
    fun toCustomerMessage(messageId: String): CustomerMessage {
        return CustomerMessage(
            messageId,
            zmc,
            message,
            from == FirebaseMessageFrom.C,
            isReview,
            timestamp!!
        )
    }
}
