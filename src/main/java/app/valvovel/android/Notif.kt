/*
 * Firestore notification record; all fields defaulted, giving the no-argument constructor toObject
 * needs.
 */
package app.valvovel.android

import com.google.firebase.Timestamp

data class Notif(
    var title: String? = "",
    var description: String? = "",
    var action: String? = "",
    var created: Timestamp? = Timestamp.now(),
)
