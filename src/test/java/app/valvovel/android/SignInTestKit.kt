/*
 * Gives the start-up tests three helpers: signing in through Firebase Auth with a hand-built
 * unsigned token, writing the install-version preference that start-up reads, and pumping the main
 * looper until a condition holds. signIn blocks until Auth answers, and waitUntil lets tests see
 * work that finishes off the main thread.
 */
package app.valvovel.android

import android.content.Context
import android.os.Looper
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.Base64
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Helpers of the start-up, sign-in, profile, help and push tests. */
object SignInTestKit {

    /** Signs in through the Auth stand-in with the unsigned custom token the replacement server issues. */
    fun signIn(uid: String, phone: String, merchant: Boolean = false) {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val payload = Gson().toJson(mapOf("uid" to uid, "phone" to phone, "claims" to mapOf("merchant" to merchant)))
        // The token is three dot-joined parts in URL-safe Base64 without padding: a header naming
        // no algorithm, the JSON payload, and an empty signature, so it ends in a dot.
        val token = enc.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + enc.encodeToString(payload.toByteArray()) + "."
        runBlocking { Firebase.auth.signInWithCustomToken(token).await() }
    }

    /** Marks the install as current, so start-up does not ask for a new sign-in. */
    fun markInstallCurrent(context: Context) =
        context.getSharedPreferences("VERSION", Context.MODE_PRIVATE).edit().putInt("VERSION", 36).commit()

    /** Runs the main looper until the condition holds; the app's IO coroutines run on their own threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The condition is checked before the deadline, so a pass that meets it just in time
            // still returns; after the deadline an IllegalStateException ends the test.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(20)
        }
    }
}
