/*
 * Tests notices and offers. A user's notices are ids under users/UID/notifications whose content
 * lives in notifications/, and offers are users/UID/offers documents whose banner and PDF are
 * Storage objects under offers/. Each test seeds Firestore and Storage, launches home or the offer
 * viewer, and follows taps with startedBy. The offline test swaps the active network on the
 * ConnectivityManager shadow and then resumes the viewer.
 */
package app.valvovel.android

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.valvovel.android.HomeTestKit.UID
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.launch
import app.valvovel.android.HomeTestKit.launchHome
import app.valvovel.android.HomeTestKit.signInKnownUser
import app.valvovel.android.HomeTestKit.startedBy
import app.valvovel.android.HomeTestKit.upload
import app.valvovel.android.HomeTestKit.waitFor
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter

    @Before
    fun emptyTables() = HomeTestKit.clearTables()

    /**
     * A short PDF-like byte string, used to check that the viewer caches exactly the uploaded
     * bytes.
     */
    private val pdf = "%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n".toByteArray()

    private fun shown(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun notificationsListTheUsersNoticesAndRouteATap() {
        // The three actions route three ways: an offers path, a cashbacks path and a web link; the
        // offers path carries a trailing space.
        val notices = listOf("n-offer" to "offers/diwali ", "n-cash" to "cashbacks/7", "n-news" to "https://news.example/valvovel")
        for ((id, action) in notices) {
            Firebase.firestore.document("users/$UID/notifications/$id").set(mapOf("seen" to false))
            Firebase.firestore.document("notifications/$id").set(mapOf("title" to "Title $id", "description" to "About $id", "action" to action))
        }
        // This notice has no entry under the user's notifications, so the list must not show it.
        Firebase.firestore.document("notifications/n-other").set(mapOf("title" to "Not yours", "action" to "offers/x"))
        val home = launchHome()
        val menu = home.binding.home.toolbar.menu
        waitFor { menu.findItem(R.id.action_notifications) != null }
        // The list screen is launched from the intent the bell started, so it runs as home would
        // open it.
        val list = launch<NotificationsActivity>(startedBy(home) { menu.findItem(R.id.action_notifications).actionView!!.performClick() })
        shown("Title n-news")
        compose.onNodeWithText("Not yours").assertDoesNotExist()

        val offer = startedBy(list) { compose.onNodeWithText("Title n-offer").performClick() }
        assertEquals(OfferViewerActivity::class.java.name, offer.component!!.className)
        // The offers action arrives trimmed and with .content appended, as the Storage path of the
        // PDF.
        assertEquals("offers/diwali.content", offer.getStringExtra("DATA"))
        assertEquals(RewardsActivity::class.java.name,
            startedBy(list) { compose.onNodeWithText("Title n-cash").performClick() }.component!!.className)
        val link = startedBy(list) { compose.onNodeWithText("Title n-news").performClick() }
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://news.example/valvovel", link.dataString)
    }

    @Test
    fun offerOnTheEmptyReceiptsPageOpensItsPdf() {
        // Only festive gets a banner upload; basic has none.
        Firebase.firestore.document("users/$UID/offers/basic").set(mapOf("title" to "No banner"))
        Firebase.firestore.document("users/$UID/offers/festive").set(mapOf("title" to "Festive"))
        upload("offers/festive.banner", byteArrayOf(1, 2, 3))
        upload("offers/festive.content", pdf)
        val home = launchHome()
        shown("Offers For you - Near you")
        // Matches the horizontally scrolling row, so the clickable offer is looked for only inside
        // it.
        val inRow = SemanticsMatcher("in a row") { it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }
        // onNode fails unless exactly one clickable node sits in that row, so only the offer with
        // a banner is tappable.
        val offer = startedBy(home) { compose.onNode(hasClickAction() and hasAnyAncestor(inRow)).performClick() }
        assertEquals("offers/festive.content", offer.getStringExtra("DATA"))

        val viewer = launch<OfferViewerActivity>(offer)
        // The progress bar goes away once the download has finished.
        waitFor { viewer.binding.progressBar.visibility == View.GONE }
        compose.onNodeWithText("Offer details").assertExists()
        // The PDF is cached under the last part of its path.
        assertArrayEquals(pdf, File(viewer.cacheDir, "festive.content").readBytes())
    }

    @Test
    fun offerOpenedOfflineLoadsOnceTheNetworkReturns() {
        signInKnownUser()
        upload("offers/festive.content", pdf)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // The connected network info is kept so it can be restored later.
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        val controller = Robolectric.buildActivity(OfferViewerActivity::class.java,
            Intent(app, OfferViewerActivity::class.java).putExtra("DATA", "offers/festive.content")).setup()
        val viewer = controller.get()
        // Offline, the viewer starts the no-network screen instead of loading.
        assertEquals(NoNetworkActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component!!.className)
        // back online, the no-network screen closes and the offer screen resumes
        connectivity.setActiveNetworkInfo(online)
        // Pausing and resuming makes the viewer check the network again and load the offer.
        controller.pause().resume()
        waitFor { viewer.binding.progressBar.visibility == View.GONE }
        compose.onNodeWithText("Offer details").assertExists()
    }

    @Test
    fun missingOfferSaysItCannotLoad() {
        signInKnownUser()
        val viewer = launch<OfferViewerActivity>(Intent(app, OfferViewerActivity::class.java).putExtra("DATA", "offers/gone.content"))
        // A missing offer shows a dialog instead of the details.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button closes the viewer.
        waitFor { viewer.isFinishing }
    }
}
