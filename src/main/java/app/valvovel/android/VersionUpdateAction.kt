/*
 * Writes the app's version name into the signed-in user's Firestore document and logs the outcome
 * when the write completes. Firestore's update fails rather than creating the document if it
 * doesn't exist.
 */
package app.valvovel.android

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

internal object VersionUpdateAction : () -> Unit {
    override fun invoke() {
        Log.d("MainActivity", "onCreate: Updating version \"users/${Firebase.auth.uid}\"")
        Firebase.firestore
            .document("users/${Firebase.auth.uid}")
            .update(
                "version", BuildConfig.VERSION_NAME
            )
            .addOnCompleteListener(::onUpdateComplete)
    }

    /**
     * Runs on success and failure alike; exception is null on success.
     */
    private fun onUpdateComplete(it: Task<Void>) {
        Log.d("MainActivity", "onCreate: ${it.isSuccessful}")
        Log.e("MainActivity", "onCreate: error: ${it.exception}")
    }
}
