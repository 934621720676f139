// Stand-in for Firebase Crashlytics: keeps the log lines it is given.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp
import java.util.Collections

class FirebaseCrashlytics private constructor() {
    val logs: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun log(message: String) {
        // Kept in memory and never sent with crash reports.
        logs.add(message)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = FirebaseApp.getInstance().service(FirebaseCrashlytics::class.java) { FirebaseCrashlytics() }
    }
}
