// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: an Android Service whose message and token callbacks do nothing by default.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Nothing here ever calls these callbacks, unlike the real service when a push arrives.
     */
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
