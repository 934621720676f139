/*
 * Sends a customer-message notification for the activity's zmc, keyed to the signed-in Firebase
 * user.
 */
package app.valvovel.android

import app.valvovel.android.backend.NotificationsService
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

class CustomerMessageNotifier(private val activity: MessagesActivity) {
    suspend fun sendNotification() {
        val zmc = activity.zmc
        // The uid!! assertion throws if no user is signed in.
        activity.notificationService.notifyCustomerMessage(
            Firebase.auth.uid!!,
            zmc
        )
    }
}
