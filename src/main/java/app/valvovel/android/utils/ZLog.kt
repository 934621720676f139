/*
 * Writes to Logcat at debug level, or error level when an exception is given, and also sends the
 * same text plus any stack trace to the Crashlytics log; without an exception that text ends in
 * "null".
 */
package app.valvovel.android.utils

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

object ZLog {
    fun log(tag: String, part: String, message: String, exception: Exception? = null) {
        if (exception == null)
            Log.d(tag, "$part: $message")
        else Log.e(tag, "$part: $message", exception)
        Firebase.crashlytics.log("$tag, $part: $message ${exception?.stackTraceToString()}")
    }
}
