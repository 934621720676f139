/*
 * Tests the Firebase messaging service by calling its callbacks directly on an instance built by
 * Robolectric, after checking that the manifest routes the messaging action to it. Data messages
 * become notifications on one channel, each opening either the splash screen or the URL it
 * carries. A new token is written to the signed-in user's notification_tokens document.
 */
package app.valvovel.android

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.SignInTestKit.waitUntil
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The service the manifest registers for Firebase's messaging event, created as the system would. */
    private fun messagingService(): ZNotificationService {
        // Restricting the query to this package tests the app's own manifest entry, and single()
        // fails if none or several services answer the action.
        val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(ZNotificationService::class.java.name, found.single().serviceInfo.name)
        return Robolectric.buildService(ZNotificationService::class.java).create().get()
    }

    @Test
    fun dataMessagesShowNotifications() {
        val service = messagingService()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "CUSTOMER_PAYED", "c_name" to "Ravi", "amount" to "120")))
        service.onMessageReceived(RemoteMessage(mapOf("type" to "MERCHANT_MESSAGE", "m_name" to "Fresh Mart")))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Offer", "message" to "10% off", "url" to "https://shop.example/offer")))
        // An empty data map shows nothing, which is why only three of the four messages become
        // notifications.
        service.onMessageReceived(RemoteMessage(emptyMap()))

        val manager = app.getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications
        assertEquals(3, shown.size)
        assertEquals(listOf("VALVOVEL"), manager.notificationChannels.map { it.id }) // one channel for all
        // Matching notifications by title keeps the checks independent of the order the manager
        // holds them in.
        val byTitle = shown.associateBy { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }
        // The payment title is built from c_name and amount; getValue fails if no notification has
        // that title.
        val paid = byTitle.getValue("Ravi has paid you ₹120")
        assertEquals("Open ValvoVel and check now", paid.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(paid.contentIntent).savedIntent.component!!.className)
        byTitle.getValue("Fresh Mart has replied to your messages")
        val offer = byTitle.getValue("Offer")
        assertEquals("10% off", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A message with a url opens it as the intent's data instead of the splash screen.
        assertEquals("https://shop.example/offer", shadowOf(offer.contentIntent).savedIntent.dataString)
    }

    @Test
    fun newTokenIsStoredForTheSignedInUser() {
        signIn("C9876543210", "+919876543210")
        // The Firestore write after onNewToken completes asynchronously, hence the polling wait
        // below.
        messagingService().onNewToken("token-1")
        val tokens = Firebase.firestore.document("notification_tokens/C9876543210")
        waitUntil { runBlocking { tokens.get().await().exists() } }
        assertEquals("token-1", runBlocking { tokens.get().await()["token"] })
    }
}
