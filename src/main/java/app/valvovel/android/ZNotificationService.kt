/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification.
 * onMessageReceived picks a title and body based on the "type" field. createTitle optionally bolds
 * the title. createNotification registers the single app channel, builds the tap intent and posts
 * the notification under a random id. Separately, onNewToken stores each refreshed messaging token
 * in Firestore under the signed-in user's uid.
 */
package app.valvovel.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.valvovel.android.utils.ioCoroutine
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlin.random.Random

class ZNotificationService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ZNotificationService"
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.d(TAG, "onMessageReceived: " + Gson().toJson(message.notification))
        Log.d(TAG, "onMessageReceived: " + Gson().toJson(message.data))

        // Messages with an empty data map are dropped here, even if they carry a notification
        // block; the two log lines above still record them.
        if (message.data.isEmpty()) return

        val data = message.data

        // Missing keys are not checked, so an absent value appears as the text "null". For
        // example, a CUSTOMER_MESSAGE without c_name gives the title "null has sent message".
        when (data["type"]) {
            "NOTIFICATION" -> {
                val title = createTitle(data["title"].toString(), false)

                createNotification(title, data["message"].toString())
            }
            "CUSTOMER_MESSAGE" -> {
                val title = createTitle("${data["c_name"]} has sent message", false)

                // The message, review and payment types pass no body or intent. The default text
                // is shown, and a tap opens the splash screen.
                createNotification(title)
            }
            "MERCHANT_MESSAGE" -> {
                val title =
                    createTitle("${data["m_name"]} has replied to your messages", false)

                createNotification(title)
            }
            "CUSTOMER_REVIEW" -> {
                val title = createTitle("${data["c_name"]} has sent Review", false)

                createNotification(title)
            }
            "CUSTOMER_PAYED" -> {
                // Only the payment title asks for bold.
                val title = createTitle("${data["c_name"]} has paid you ₹${data["amount"]}", true)

                createNotification(title)
            }
            else -> {

                // Any other type, including a missing one, opens the url field with ACTION_VIEW. A
                // missing url becomes Uri.parse("null").
                val title = createTitle(data["title"].toString(), false)

                createNotification(
                    title,
                    data["message"].toString(),
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(data["url"].toString())
                    )
                )
            }
        }

    }

    private fun createNotification(
        title: CharSequence,
        text: String = "Open ValvoVel and check now",
        contentIntent: Intent? = null,
    ) {

        // The default intent clears the current task and restarts the app at the splash screen.
        val intent = contentIntent ?: Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // nextInt excludes the upper bound, so ids fall between 1 and Int.MAX_VALUE - 2. Distinct
        // ids make new notifications stack instead of replacing earlier ones.
        val notificationId = Random.nextInt(1, Int.MAX_VALUE - 1)
        // Every notification goes to the one app channel.
        val channelId = "VALVOVEL"

        // This is called for every notification. Creating a channel with an existing id does not
        // add a second channel.
        createNotificationChannel(channelId)

        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.icon_image)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        with(NotificationManagerCompat.from(this)) {
            notify(notificationId, notification)
            Log.d(TAG, "onMessageReceived: shown $notificationId, $notification")
        }
    }

    private fun createNotificationChannel(channelID: String) {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "ValvoVel"
            val descriptionText = "all_notifications"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelID, name, importance).apply {
                description = descriptionText
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createTitle(value: String, bold: Boolean = false): CharSequence {
        // Bold needs both API 24 or higher and bold = true. Otherwise the plain string is returned
        // unchanged.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && bold) {
            Html.fromHtml(
                "<strong>$value</strong>",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            value
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "onNewToken: Generated")

        // The write runs on the IO coroutine helper. If no user is signed in, nothing is stored,
        // and set replaces the whole document with just the token field.
        ioCoroutine {
            val data = mapOf("token" to token)

            Firebase.auth.currentUser?.apply {
                Firebase.firestore.document("notification_tokens/$uid").set(data)
            }
        }
    }
}
