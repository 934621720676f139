/*
 * Walks phone sign-in through PhoneAuthActivity against the test server, which sends the OTP and
 * keeps it for lastOtp to read. signInWith types the number, waits for the screen's OTP session,
 * then types and verifies a code. The tests check where the screen goes next: the name step for a
 * new customer, the splash screen for a known one or after the merchant dialog, and a dialog for a
 * wrong code. The session token is a private field read by reflection, and it is the only sign
 * here that the send step has finished.
 */
package app.valvovel.android

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.getUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TestServer.server

    /**
     * Opens sign-in as onboarding does, asks for a code for the number and types the code that
     * enter() makes of the one the server sent by SMS.
     */
    private fun signInWith(mobile: String, enter: (String) -> String = { it }): PhoneAuthActivity {
        val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java, Intent(app, PhoneAuthActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.mobile_number).setText(mobile)
        val send = screen.findViewById<Button>(R.id.send_otp)
        // Send is enabled once the number is typed, and the OTP layout shows right after the
        // click, before the server answers.
        assertTrue(send.isEnabled)
        send.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.otp_lay).visibility)
        // The token is empty until the server has answered the send; only then is a code worth
        // typing.
        val session = PhoneAuthActivity::class.java.getDeclaredField("otpSessionToken").apply { isAccessible = true }
        waitUntil { (session.get(screen) as String).isNotEmpty() }
        // The number is prefixed with +91 to form the key the server stored the OTP under.
        val code = enter(server.lastOtp("+91$mobile"))
        val otp = screen.findViewById<EditText>(R.id.otp_view)
        // The code is appended one character at a time, as typing would do, and verify must be
        // enabled afterwards.
        code.forEach { otp.append(it.toString()) }
        screen.findViewById<Button>(R.id.verify_otp).apply { assertTrue(isEnabled) }.performClick()
        return screen
    }

    /**
     * Null when no dialog has been shown or the dialog has no title view.
     */
    private fun dialogTitle(): String? = (ShadowDialog.getLatestDialog() as AlertDialog?)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun newUserIsSignedInAndAskedForName() {
        val screen = signInWith("9876543210")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The account uid is C followed by the typed number.
        assertEquals("C9876543210", Firebase.auth.currentUser!!.uid)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ChangeFieldActivity::class.java.name, next.component!!.className)
        assertEquals("name", next.getStringExtra("type"))
        // fromLogin marks the first-run path that hides the back arrow and opens home after the
        // name is saved.
        assertTrue(next.getBooleanExtra("fromLogin", false))
        assertEquals("+919876543210", Gson().fromJson(next.getStringExtra("DATA"), FirebaseUserData::class.java).phone)
        val token = Firebase.firestore.document("notification_tokens/C9876543210")
        // Sign-in also stores a messaging token for the new account, written asynchronously.
        waitUntil { runBlocking { token.get().await().exists() } }
    }

    @Test
    fun knownUserIsLoadedAndSentOn() {
        runBlocking {
            Firebase.firestore.document("users/C9876543211").set(FirebaseUserData("Ravi", "+919876543211", null, "Pune")).await()
        }
        val screen = signInWith("9876543211")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The local user is loaded from the users document, and the missing email comes back as an
        // empty string.
        assertEquals(FirebaseUserData("Ravi", "+919876543211", "", "Pune"), getUser(app))
    }

    @Test
    fun wrongCodeAndMerchantNumberAreRefused() {
        // The lambda always returns a code that differs from the one sent: 1111 when it was 0000,
        // otherwise 0000.
        val wrong = signInWith("9876543212") { sent -> if (sent == "0000") "1111" else "0000" }
        waitUntil { dialogTitle() == "Wrong OTP" }
        assertNull(Firebase.auth.currentUser)
        // After the refusal the progress bar stays visible.
        assertEquals(View.VISIBLE, wrong.findViewById<View>(R.id.progress_bar).visibility)

        val merchant = signInWith("9000000001")
        // The test server treats this number as a merchant's, and the screen refuses to sign it
        // in.
        waitUntil { dialogTitle() == "Registered as Merchant" }
        assertNull(Firebase.auth.currentUser)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(merchant).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(merchant).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCodeCopiedAfterTheNumberIsSentAgainIsVerifiedOnce() {
        val screen = Robolectric.buildActivity(PhoneAuthActivity::class.java, Intent(app, PhoneAuthActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.mobile_number).setText("9876543213")
        val session = PhoneAuthActivity::class.java.getDeclaredField("otpSessionToken").apply { isAccessible = true }
        screen.findViewById<Button>(R.id.send_otp).performClick()
        waitUntil { (session.get(screen) as String).isNotEmpty() }
        // Kept to tell the second session apart from the first.
        val first = session.get(screen)
        // edit, then send to the same number again: the OTP screen shows a second time
        screen.findViewById<View>(R.id.edit_phone_tv).performClick()
        screen.findViewById<Button>(R.id.send_otp).performClick()
        // Sending again gives a new session, so waiting for a different token confirms that the
        // second send finished.
        waitUntil { session.get(screen) != first }
        screen.getSystemService(ClipboardManager::class.java)
            .setPrimaryClip(ClipData.newPlainText("SMS", server.lastOtp("+919876543213")))
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ChangeFieldActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(ShadowDialog.getShownDialogs().isEmpty()) // a second verify of the used code would say "Wrong OTP"
    }
}
