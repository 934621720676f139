/*
 * User profile fields mapped from Firestore; absent fields stay null.
 */
package app.valvovel.android.room.models

data class FirebaseUserData(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var city: String? = null
)
