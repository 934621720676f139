/*
 * These tests drive the app's launch routing under Robolectric. Each test sets the sign-in state,
 * the install-version mark and the stored profile, then starts the launcher and checks which
 * activity it opens next and with which extras. routeFromLauncher is the shared path: it asserts
 * that the manifest's launcher is SplashActivity, lets the splash delay pass, and returns the
 * intent the splash started.
 */
package app.valvovel.android

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.markInstallCurrent
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.setUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** Starts the manifest's launcher activity, shows it and returns where it routes after its delay. */
    private fun routeFromLauncher(): Intent {
        // The launcher is looked up from the manifest, so the assertion below fails if another
        // activity becomes the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().windowFocusChanged(true).get()
        // The main looper is paused under Robolectric, so delayed posts run only when its clock
        // moves; waitUntil then covers routing that finishes on other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing)
        // nextStartedActivity removes the intent it returns, unlike the peek above.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun signedOutUserGoesThroughOnboardingToSignIn() {
        val next = routeFromLauncher()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)

        // Onboarding signs out a user who is still signed in and wipes the local receipts;
        // Get Started opens the phone sign-in.
        signIn("C9876543210", "+919876543210")
        val bills = File(app.filesDir, "bills").apply { mkdirs() }
        File(bills, "R1.pdf").writeText("receipt")
        val controller = Robolectric.buildActivity(OnBoardingActivity::class.java, next).setup()
        val onBoarding = controller.get()
        assertNull(Firebase.auth.currentUser)
        // The receipts folder is removed off the main thread, so the test polls rather than
        // asserting at once.
        waitUntil { !bills.exists() }
        assertEquals(5, onBoarding.findViewById<LinearLayout>(R.id.dots_layout).childCount)
        onBoarding.findViewById<Button>(R.id.get_started).performClick()
        assertEquals(PhoneAuthActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
        assertTrue(onBoarding.isFinishing)
        controller.pause().stop().destroy()
    }

    @Test
    fun staleInstallIsSignedOutAndSentToOnboarding() {
        // The user is signed in but the install is not marked current, so start-up signs the user
        // out.
        signIn("C9876543210", "+919876543210")
        val next = routeFromLauncher()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        assertNull(Firebase.auth.currentUser)
    }

    @Test
    fun userWithoutNameIsAskedForIt() {
        signIn("C9876543210", "+919876543210")
        markInstallCurrent(app)
        val next = routeFromLauncher()
        assertEquals(ChangeFieldActivity::class.java.name, next.component!!.className)
        assertEquals("name", next.getStringExtra("type"))
        assertTrue(next.getBooleanExtra("fromLogin", false))
        // The DATA extra carries the user as Gson JSON, and its phone must be the one signed in.
        assertEquals("+919876543210", Gson().fromJson(next.getStringExtra("DATA"), FirebaseUserData::class.java).phone)
    }

    @Test
    fun knownUserGoesHome() {
        signIn("C9876543210", "+919876543210")
        markInstallCurrent(app)
        // The stored profile has a name, and that sends this user home rather than to the name
        // form.
        runBlocking { app.setUser(FirebaseUserData("Asha", "+919876543210", null, null), false) }
        assertEquals(MainActivity::class.java.name, routeFromLauncher().component!!.className)
    }
}
