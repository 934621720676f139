/*
 * Tests placing a photo order: the chat's plus action opens NewOrderActivity, which asks for the
 * camera, hands the camera app a content uri, then uploads the picture, writes the order and a
 * message to Firestore, notifies the server and opens the chat. The camera is faked by writing
 * bytes to the EXTRA_OUTPUT uri and delivering a result to the shadow activity. Each test first
 * clears FileProvider's cached roots, because those uris resolve against app folders that differ
 * from test to test.
 */
package app.valvovel.android

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.Shop
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** FileProvider keeps the roots it read in a static map; each Robolectric test has other app folders. */
internal fun clearFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

@RunWith(RobolectricTestRunner::class)
class NewOrderTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter
    private val app: Application = ApplicationProvider.getApplicationContext()
    // Reading the server property here makes sure the shared test server exists before any test
    // runs.
    private val server = TestServer.server

    @Before
    fun freshProviderRoots() = clearFileProviderRoots()

    @Test
    fun photoOrderIsUploadedStoredNotifiedAndOpensTheChat() {
        signIn("C9811100002", "+919811100002")
        val db = AppDatabase.getDatabase(app)
        val shop = Shop("5300471003", "Fresh Mart", "Station Road", "Nagpur", "Grocery")
        runBlocking(Dispatchers.IO) { db.shopsDao().insertAll(shop) }
        // Granted up front, the permission lets the tap go straight to the camera intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val photo = byteArrayOf(1, 2, 3, 4, 5)
        // the chat's "+" action (the last button in the semantics tree) opens the order screen for its shop
        ActivityScenario.launch<MessagesActivity>(Intent(app, MessagesActivity::class.java).putExtra("DATA", Gson().toJson(shop))).use {
            compose.onAllNodes(hasClickAction()).onLast().performClick()
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        }
        // The started intent is read from the application shadow, so it is still there after the
        // chat has closed.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NewOrderActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<NewOrderActivity>(intent).use { scenario ->
            compose.onNodeWithText("Place Order").performClick()
            scenario.onActivity { screen ->
                // the camera app writes its picture to the uri it is given and answers OK
                val camera = shadowOf(screen).nextStartedActivity
                assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
                // The screen later reads the picture from this uri, so writing the bytes here
                // stands in for the camera app.
                val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                screen.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
                // receiveResult delivers RESULT_OK to the result callback the screen registered
                // for that intent.
                shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent())
            }
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            val chat = shadowOf(app).nextStartedActivity
            assertEquals(MessagesActivity::class.java.name, chat.component!!.className)
            assertEquals(shop, Gson().fromJson(chat.getStringExtra("DATA"), Shop::class.java))
            // The order screen finishes itself after handing over to the chat.
            scenario.onActivity { assertTrue(it.isFinishing) }

            // single() fails unless exactly one order was written.
            val order = Firebase.firestore.collection("orders").get().result.documents.single()
            val orderKey = order["orderKey"] as String
            // The order key starts with the customer id and a dash.
            assertTrue(orderKey.startsWith("C9811100002-"))
            assertEquals(listOf(shop.zmc, "C9811100002"), listOf(order["zmc"], order["zcc"]))
            val message = Firebase.firestore.document("merchant_user_messages/${order["messageId"]}").get().result
            // The chat message names the order image by its order key.
            assertEquals("SPL:TYPE:IMAGE-MESSAGE:$orderKey", message["message"])
            // The download URL's path is read as a local file, so the stored bytes can be compared
            // with the photo.
            val stored = File(Firebase.storage.getReference("user_message_images/$orderKey").downloadUrl.result.path!!)
            assertArrayEquals(photo, stored.readBytes())
            // any lets other notifications from the run exist, as long as this one for the shop
            // and customer is present.
            assertTrue(server.notifications().any {
                it == mapOf("zmc" to shop.zmc, "zcc" to "C9811100002", "endpoint" to "notify-order")
            })

            // the chat shows the order bubble, whose photo is fetched from Storage
            ActivityScenario.launch<MessagesActivity>(chat).use {
                compose.waitUntil(10_000) { compose.onAllNodesWithText("You have given an order").fetchSemanticsNodes().isNotEmpty() }
                // The bubble caches its photo in the cache folder under the order key.
                compose.waitUntil(10_000) { File(app.cacheDir, orderKey).exists() }
                assertArrayEquals(photo, File(app.cacheDir, orderKey).readBytes())
                compose.onNodeWithText("You have given an order").performClick()
                // Tapping the bubble opens a dialog.
                waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            }
        }
    }

    @Test
    fun deniedCameraIsAskedAgainOnlyOnTapAndAFailedUploadOffersTheOrderAgain() {
        signIn("C9811100002", "+919811100002")
        val shop = Shop("5300471003", "Fresh Mart", "Station Road", "Nagpur", "Grocery")
        ActivityScenario.launch<NewOrderActivity>(Intent(app, NewOrderActivity::class.java).putExtra("DATA", Gson().toJson(shop))).use { scenario ->
            compose.onNodeWithText("Place Order").performClick()
            scenario.onActivity { screen ->
                val asked = shadowOf(screen).lastRequestedPermission
                // denied once, not for ever: the system would still show its prompt
                shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
                // The recorded request code and permissions make the screen treat this denial as
                // the answer to its own request.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            }
            // Idling lets the toast the denial posts appear.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Camera Permission is must for taking order", ShadowToast.getTextOfLatestToast())
            // With the rationale still allowed, no dialog appears, only the toast; the camera is
            // asked for again only on the next tap.
            assertNull(ShadowDialog.getLatestDialog())

            // granted, but the camera app left no picture to upload
            File(app.cacheDir, "temp_msg_img").delete()
            // The picture file was deleted first, so the OK result finds nothing to upload.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            compose.onNodeWithText("Place Order").performClick()
            scenario.onActivity { screen ->
                val camera = shadowOf(screen).nextStartedActivity
                shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent())
            }
            // The button stays, so the order can be placed again.
            compose.onNodeWithText("Place Order").assertExists()
        }
    }

    @Test
    fun aPhotoTakenWhileTheScreenIsRecreatedIsStillSent() {
        // another customer and shop than the other tests', whose chat lists only their own order
        signIn("C9811100004", "+919811100004")
        val shop = Shop("5300471005", "Corner Bakery", "Station Road", "Nagpur", "Bakery")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ActivityScenario.launch<NewOrderActivity>(Intent(app, NewOrderActivity::class.java).putExtra("DATA", Gson().toJson(shop))).use { scenario ->
            compose.onNodeWithText("Place Order").performClick()
            // Kept outside the lambda so the result can be sent to the recreated instance.
            var requestCode = 0
            scenario.onActivity { screen ->
                val camera = shadowOf(screen).nextStartedActivityForResult
                requestCode = camera.requestCode
                shadowOf(screen).nextStartedActivity // taken off the started list too, which then holds only the chat
                val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
                screen.contentResolver.openOutputStream(output)!!.use { it.write(byteArrayOf(1, 2, 3)) }
            }
            // the system recreates the screen while the camera app is in front
            scenario.recreate()
            // dispatchResult on the new instance's registry delivers the result by the saved code,
            // as the system does after recreation; the chat opening shows the photo was still
            // sent.
            scenario.onActivity { it.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, Intent()) }
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(MessagesActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
