/*
 * Helpers shared by the home, bill-fetch, offer and notification tests: they sign in a known user,
 * launch activities through ActivityScenario and hand back the instance, read the intent an action
 * started, and pump the Robolectric main looper until a condition holds. launchHome chains
 * signInKnownUser, clearing the intro flag and openHome. Tests call clearTables before each run
 * because the Room database lives for the whole JVM.
 */
package app.valvovel.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.markInstallCurrent
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.setShowAdv
import app.valvovel.android.utils.setUser
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.rules.TestRule
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

/** Helpers of the home, bill-fetch, offer and notifications tests. */
object HomeTestKit {
    const val UID = "C9876500042"
    const val PHONE = "+919876500042"
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** A signed-in user with a name and a users/ document, whom start-up routes home. */
    fun signInKnownUser() {
        // Touching TestServer.server makes sure that object is initialised before signing in.
        TestServer.server
        signIn(UID, PHONE)
        markInstallCurrent(app)
        // runBlocking makes the stored user exist before the caller goes on.
        runBlocking { app.setUser(FirebaseUserData("Asha", PHONE, null, null)) }
    }

    /** The app's database is one instance for the whole test run: each test starts from empty tables. */
    fun clearTables() = runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).clearAllTables() }

    /** Home as start-up opens it. */
    fun openHome(): MainActivity {
        lateinit var home: MainActivity
        // onActivity runs before launch returns, so home is assigned when it is returned; the
        // scenario is not closed, so the activity stays alive for the test.
        ActivityScenario.launch<MainActivity>(Intent(app, MainActivity::class.java).putExtra("USED", true)).onActivity { home = it }
        return home
    }

    /** Home for a known user who has seen the intro. */
    fun launchHome(): MainActivity {
        signInKnownUser()
        // Clearing the flag marks the intro as seen, so home opens without the carousel.
        app.setShowAdv(false)
        return openHome()
    }

    fun <T : Activity> launch(intent: Intent): T {
        lateinit var activity: T
        ActivityScenario.launch<T>(intent).onActivity { activity = it }
        return activity
    }

    /** The intent that action starts (earlier ones dropped). */
    fun startedBy(activity: Activity, action: () -> Unit): Intent {
        val shadow = shadowOf(activity)
        // Drains every intent started earlier so the one returned belongs to action.
        while (shadow.nextStartedActivity != null) Unit
        action()
        // peek leaves the intent in place; the nextStartedActivity after it takes it off the list.
        waitFor { shadow.peekNextStartedActivity() != null }
        return shadow.nextStartedActivity
    }

    /**
     * Put outside the Compose rule (`@get:Rule(order = -2)`): its teardown can leave Compose's UI dispatcher a task on the
     * main looper, which Robolectric drops between tests, and the dispatcher then never runs again in the JVM
     * (no more snapshot notifications for later tests). This runs that task first.
     */
    val idleMainLooperAfter = TestRule { base, _ ->
        object : Statement() {
            // finally idles the looper even when the test fails.
            override fun evaluate() = try { base.evaluate() } finally { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /** Runs the main looper, its clock included, until the condition holds. */
    fun waitFor(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            // Past the deadline, 10 000 ms by default, the check fails with the timeout in its
            // message.
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            // Advancing the looper clock 20 ms a round lets delayed posts run, and the 10 ms sleep
            // gives background threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Stores bytes in Storage through its upload call. */
    fun upload(path: String, bytes: ByteArray) {
        val file = File.createTempFile("upload", null, app.cacheDir).apply { writeBytes(bytes) }
        // Waiting on result makes the object exist in Storage before the test goes on.
        Firebase.storage.getReference(path).putFile(Uri.fromFile(file)).result
    }
}
