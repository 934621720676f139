/*
 * Two-valued sender marker stored on each Firestore message.
 */
package app.valvovel.android.room.models

enum class FirebaseMessageFrom {
    C,M
}
