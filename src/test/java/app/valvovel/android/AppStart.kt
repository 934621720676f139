/*
 * Runs the app the way a device launcher would, under Robolectric. It reads the launch intent from
 * the package manager and builds that activity. Then it lets the main looper run, catches the
 * activity it starts next, builds that one too, and prints the visible texts of both screens.
 */
package app.valvovel.android

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.waitUntil
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (`mvn -B test -Dtest=AppStart`): starts the replacement server, then the
 * manifest's launcher activity as the host does, follows where it routes, and prints what that screen shows.
 * Not one of the tests: surefire runs it only when it is named.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        println("replacement server: " + TestServer.server.url())
        val app: Application = ApplicationProvider.getApplicationContext()
        // The manifest must declare a launcher activity, or this throws.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        // Focus is given after setup, so code that waits for window focus runs, as it would on a
        // device.
        val first = Robolectric.buildActivity(launcher, launch).setup().windowFocusChanged(true).get()
        show(first)
        // Moves the paused main looper forward 2.5 seconds, so posted and delayed work up to that
        // point runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        waitUntil { shadowOf(first).peekNextStartedActivity() != null }
        // Reading nextStartedActivity also removes it from the shadow's queue.
        val next = shadowOf(first).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        show(Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get())
    }

    private fun show(activity: Activity) {
        println("== screen: " + activity.javaClass.simpleName)
        texts(activity.window.decorView).forEach { println("   " + it) }
    }

    /**
     * Walks the views depth first, in child order: a view that is not visible is skipped with its
     * whole subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
