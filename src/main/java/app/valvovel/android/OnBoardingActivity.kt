/*
 * Runs the onboarding screen. On creation it signs out any current Firebase user and clears the
 * local database and cached shop-icon and bill folders on a background coroutine, then calls
 * requiresReLogin(true). It shows a five-page slider whose dot indicator is rebuilt whenever a
 * page is selected, while a background thread advances the pages on a timer. A local
 * "MAIN_ACTIVITY_REACHED" broadcast finishes the screen, and onDestroy removes the listener,
 * unregisters the receiver and interrupts the thread.
 */
package app.valvovel.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import app.valvovel.android.adapters.SliderAdapter
import app.valvovel.android.databinding.ActivityOnBoardingBinding
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.utils.billsFolder
import app.valvovel.android.utils.shopIconsFolder
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.makeLinks
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.requiresReLogin
import app.valvovel.android.utils.setShowAdv
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.io.File
import kotlin.concurrent.thread

class OnBoardingActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "OnBoardingActivity"
    }

    /**
     * Assigned first in onCreate; handleDots, the slide thread and onDestroy all read it, so it
     * must be inflated before any of them run.
     */
    private lateinit var onBoardingBinding: ActivityOnBoardingBinding
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    private var mainActivityReceiver: BroadcastReceiver? = null
    private var slideThread: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBoardingBinding = ActivityOnBoardingBinding.inflate(layoutInflater)
        val view = onBoardingBinding.root
        setContentView(view)

        setShowAdv(true)

        // Cleanup only happens when a user is signed in; the table and folder deletion runs after
        // signOut has already returned, off the main thread.
        if (Firebase.auth.currentUser != null) {
            Firebase.auth.signOut()
            ioCoroutine {
                AppDatabase.getDatabase(applicationContext).clearAllTables()
                File(shopIconsFolder.toURI()).deleteRecursively()
                File(billsFolder.toURI()).deleteRecursively()
            }
        }
        requiresReLogin(true)

        val sliderAdapter = SliderAdapter(this)
        onBoardingBinding.viewPager.adapter = sliderAdapter

        onBoardingBinding.getStarted.setOnClickListener {
            openActivity(PhoneAuthActivity::class.java, true)
        }

        onBoardingBinding.tcsPp.makeLinks(
            null,
            "T&Cs" to "https://www.app-site.example/legal/terms.html",
            "Privacy Policy" to "https://www.app-site.example/legal/privacypolicy.html"
        )

        // Draws the initial dots with page 0 highlighted, because the page-change listener only
        // fires on later selections.
        handleDots()

        // Closes onboarding once the main activity has been reached
        mainActivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Log.d(TAG, "onReceive: ")
                // finish is posted to the UI thread so the activity is closed from the main
                // thread.
                runOnUiThread {
                    finish()
                }
            }
        }.also {
            val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            val intentFilter = IntentFilter().apply {
                addAction("MAIN_ACTIVITY_REACHED")
            }
            localBroadcastManager.registerReceiver(it, intentFilter)
        }

        // Auto-advances the slider every 4 seconds until interrupted
        slideThread = thread(start = true) {
            try {
                var counter = 0
                // An interrupt during sleep throws InterruptedException, which the empty catch
                // below swallows, ending the thread quietly.
                while (!Thread.currentThread().isInterrupted && !Thread.interrupted()) {
                    Thread.sleep(4000L)
                    runOnUiThread {
                        // The counter only grows, and the modulo wraps it over the five pages: the
                        // 5th tick gives 5 % 5 = 0 and returns to the first page, the 6th gives
                        // page 1.
                        val position = ++counter % 5
                        onBoardingBinding.viewPager.setCurrentItem(position, true)
                    }
                }
            } catch (e: InterruptedException) {}
        }

        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Redraws the dots so the highlighted one follows both swipes and timed advances.
            override fun onPageSelected(position: Int) {
                handleDots(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }.also {
            onBoardingBinding.viewPager.addOnPageChangeListener(it)
        }
    }

    /**
     * Rebuilds the indicator from scratch on each call: removes the old views and adds five new
     * bullet TextViews, blue at the given position and grey elsewhere. A position outside 0 to 4
     * leaves every dot grey.
     */
    fun handleDots(position: Int = 0) {
        val dots = mutableListOf(TextView(this), TextView(this), TextView(this), TextView(this), TextView(this))
        onBoardingBinding.dotsLayout.removeAllViews()
        for (i in dots.indices) {
            Log.d(TAG, "handleDots: $i")
            @ColorRes
            val colorRes = if (i == position) R.color.blue_700 else R.color.medium_grey
            dots[i].text = "\u2022"
            dots[i].textSize = 35f
            dots[i].setTextColor(resources.getColor(colorRes, theme))
            onBoardingBinding.dotsLayout.addView(dots[i])
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pageChangeListener?.also {
            onBoardingBinding.viewPager.removeOnPageChangeListener(it)
        }
        mainActivityReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }

        // Wakes the sleeping slide thread so it exits instead of posting page changes after
        // destruction.
        slideThread?.interrupt()
    }
}
