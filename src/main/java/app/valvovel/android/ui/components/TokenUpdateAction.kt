/*
 * Gets the device's Firebase Cloud Messaging registration token on an IO coroutine and, once the
 * token arrives, writes it to the signed-in user's document in notification_tokens. The whole
 * token update is one callable object, so it can be handed over wherever a no-argument callback is
 * expected.
 */
package app.valvovel.android.ui.components

import android.util.Log
import app.valvovel.android.utils.ioCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

/**
 * As an object of function type, there is one shared instance, and callers run it as
 * TokenUpdateAction().
 */
internal object TokenUpdateAction : () -> Unit {
  override fun invoke() {
    // invoke returns before the token arrives; the Firestore write happens later, inside the
    // completion listener.
    ioCoroutine {
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(OnCompleteListener<String> { task ->
            if (!task.isSuccessful) {
              Log.w(
                "HomeDrawer",
                "Fetching FCM registration token failed",
                task.getException()
              )
              // On failure nothing is written, so any stored token stays unchanged.
              return@OnCompleteListener
            }
            // Only a successful task reaches this line, so getResult is not called on a failed
            // task.
            val token = task.getResult()
            // Only the fact that a token arrived is logged, never the token itself.
            Log.d("HomeDrawer", "UpdateToken: new token received")

            // Add the new token :)
            Firebase.firestore.document("notification_tokens/${Firebase.auth.uid}")
              .set(mapOf("token" to token))
          })
    }
  }
}
