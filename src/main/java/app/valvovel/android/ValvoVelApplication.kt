/*
 * Sets up the app process at launch. It initializes Firebase, turns on the Logger library's logcat
 * output, and registers one activity lifecycle callback. That callback gives each activity a white
 * status bar when it is created, except the splash screen, which gets the blue_200 colour.
 */
package app.valvovel.android

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class ValvoVelApplication : Hilt_ValvoVelApplication() {

    companion object {
        private const val TAG = "ValvoVelApplication"
    }

    override fun onCreate() {
        super.onCreate()

        // A Firebase start-up failure is only logged, so the app keeps starting without Firebase.
        try {
            Firebase.initialize(this)
        }catch (e:Exception){
            Log.e(TAG, "onCreate: cannot initialize firebase", e)
        }

        // The adapter must be added before the Logger.d call below; without an adapter, Logger
        // prints nothing.
        Logger.addLogAdapter(AndroidLogAdapter())
        Logger.d("${TAG}: onCreate: build variant: ${BuildConfig.BUILD_TYPE}")

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {


            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // This runs for every activity as it is created. The splash check comes after it
                // so that it can override the white.
                activity.window.statusBarColor = Color.WHITE

                // The splash screen uses the brand colour for its status bar
                if (activity is SplashActivity) {
                    activity.window.statusBarColor = activity.resources.getColor(R.color.blue_200, null)
                }
            }

            // Only creation matters here. The remaining callbacks are required by the interface
            // and do nothing.
            override fun onActivityDestroyed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}

        })

    }
}
