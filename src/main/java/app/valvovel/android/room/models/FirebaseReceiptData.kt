/*
 * Receipt record read from Firestore; null defaults let missing fields map.
 */
package app.valvovel.android.room.models

import com.google.firebase.Timestamp

data class FirebaseReceiptData(
    var path: String? = null,
    var zmc: String? = null,
    var uid: String? = null,
    var time: Timestamp? = null
)
