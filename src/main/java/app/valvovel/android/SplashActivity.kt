/*
 * Shows a splash screen whose logo and container children animate in the first time the window
 * gains focus, then, after a fixed delay, decides where the user goes next. onCreate applies the
 * splash theme and inflates the layout. onWindowFocusChanged starts animate only once. animate
 * runs the view animations and posts the routing step on the main looper. Users go to onboarding
 * when nobody is signed in or a re-login is required, to a name-entry screen when the stored user
 * has no name, and to the main screen otherwise.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.valvovel.android.databinding.ActivitySplashBinding
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.getUser
import app.valvovel.android.utils.requiresReLogin
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson

class SplashActivity : AppCompatActivity() {

    private lateinit var splashBinding: ActivitySplashBinding
    /**
     * Set on first focus so later focus gains, such as after a dialog closes, neither restart the
     * animations nor post a second navigation.
     */
    private var animationStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_ValvoVel_Splash)

        // These flags let the layout extend behind the status and navigation bars so the splash
        // fills the screen.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        splashBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(splashBinding.root)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus && !animationStarted) {
            animationStarted = true
            animate()
            super.onWindowFocusChanged(hasFocus)
        }
    }

    private fun animate() {

        Log.d(TAG, "animate: " + " \"" + Build.MODEL + "/" + Build.DEVICE + "\"," )

        //animating logo
        val logoAnimation = ViewCompat.animate(splashBinding.imgLogo)
            .translationY(-75f)
            .setStartDelay(STARTUP_DELAY.toLong())
            .setDuration(ANIM_ITEM_DURATION.toLong())
            .setInterpolator(DecelerateInterpolator(1.2f))
        logoAnimation.start()

        //animating container children
        val container = splashBinding.container
        // Each child's start delay grows by ITEM_DELAY: child 0 starts at 500 ms, child 1 at 1000
        // ms and child 2 at 1500 ms, and each fades to full alpha while rising 130 px over 300 ms.
        for (i in 0 until container.childCount) {
            val v = container.getChildAt(i)
            val viewAnimation = ViewCompat.animate(v)
                .translationY(-130f)
                .alpha(1f)
                .setStartDelay(
                    (ITEM_DELAY * i + 500).toLong()
                ).setDuration(300).setInterpolator(DecelerateInterpolator())
            viewAnimation.start()
        }

        // Read when the animations start, so the routing below uses the sign-in state from 2500 ms
        // earlier.
        val currentUser = Firebase.auth.currentUser

        Handler(Looper.getMainLooper()).postDelayed({

            val userDetails = getUser(this)
            Log.d(TAG, "animate: $userDetails")

            // Branch order matters: the null check comes first, so the later branches only run
            // with a signed-in user.
            when {
                currentUser == null -> openActivity(OnBoardingActivity::class.java, true)
                requiresReLogin(true) -> {
                    // Sign-out and clearAllTables run off the main thread, because Room rejects
                    // clearAllTables on the main thread; the navigation then hops back to the UI
                    // thread.
                    ioCoroutine {
                        Firebase.auth.signOut()
                        AppDatabase.getDatabase(applicationContext).clearAllTables()
                        runOnUiThread{
                            openActivity(OnBoardingActivity::class.java, true)
                        }
                    }
                }
                userDetails.name.isNullOrEmpty() -> {
                    // ChangeFieldActivity receives the user data as JSON carrying the phone
                    // number, a "type" naming the field to edit, and a fromLogin flag.
                    startActivity(
                        Intent(
                            this,
                            ChangeFieldActivity::class.java
                        ).putExtra(
                            "DATA",
                            Gson().toJson(
                                FirebaseUserData(
                                    null,
                                    currentUser.phoneNumber,
                                    null,
                                    "Katol"
                                )
                            )
                        ).putExtra(
                            "type",
                            "name"
                        ).putExtra(
                            "fromLogin",
                            true
                        )
                    )
                    // Finishing removes the splash from the back stack, like the second argument
                    // passed to openActivity in the other branches.
                    finish()
                }
                else -> openActivity(MainActivity::class.java, true)
            }
        }, 2500L)
    }

    companion object {

        private const val TAG = "SplashActivity"

        /**
         * Durations are in milliseconds; the logo finishes at 300 + 750 = 1050 ms, well before the
         * 2500 ms routing delay.
         */
        const val STARTUP_DELAY = 300
        const val ANIM_ITEM_DURATION = 750
        const val ITEM_DELAY = 500
    }
}
