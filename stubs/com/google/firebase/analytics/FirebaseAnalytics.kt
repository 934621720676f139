// Stand-in for Google Analytics for Firebase: keeps the events it is given.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseAnalytics private constructor() {
    val events: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(ArrayList())

    fun logEvent(name: String, params: Bundle?) {
        events.add(name to params)
    }

    companion object {
        /**
         * Takes no Context, unlike Firebase's getInstance(Context).
         */
        @JvmStatic
        fun getInstance(): FirebaseAnalytics = FirebaseApp.getInstance().service(FirebaseAnalytics::class.java) { FirebaseAnalytics() }
    }
}
