package app.valvovel.android.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.Date

@Entity(
    tableName = "zMessagesData"
)
data class CustomerMessage(
    @PrimaryKey
    @ColumnInfo
    var messageId: String,

    @ColumnInfo
    var zmc: String, // shop and bill ids are mixed in this column name

    @ColumnInfo
    var message: String,

    @ColumnInfo
    var fromMe: Boolean,

    @ColumnInfo
    var isReview: Boolean = false,

    @ColumnInfo
    var timestamp: Date
) {

    // A review's text is "rating;receiptId;review": its receipt id is stored for getBillRatingMessage.
    @ColumnInfo
    var billId: String? = if (isReview) message.split(";").getOrNull(1) else null

    /**
     * Firebase.auth.uid!! throws if no user is signed in. The sender is always set to C.
     */
    fun toFirebaseMessage() = FirebaseMessageData(
        zmc,
        Firebase.auth.uid!!,
        message,
        FirebaseMessageFrom.C,
        isReview
    )

}
