/*
 * Tests the home screen, a mix of views and Compose, under Robolectric at a fixed phone size. Each
 * test empties the database tables, seeds Room, Firestore or the test server, launches home
 * through HomeTestKit as a signed-in user, then checks what Compose shows and which intent a tap
 * starts. Every tap is wrapped in startedBy so only the intent that tap launched is read. The idle
 * rule has order -2, outside the Compose rule, so the main looper is drained after Compose tears
 * down.
 */
package app.valvovel.android

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.GravityCompat
import app.valvovel.android.HomeTestKit.UID
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.launchHome
import app.valvovel.android.HomeTestKit.openHome
import app.valvovel.android.HomeTestKit.signInKnownUser
import app.valvovel.android.HomeTestKit.startedBy
import app.valvovel.android.HomeTestKit.waitFor
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.FirebaseMessageData
import app.valvovel.android.room.models.FirebaseMessageFrom
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopReceipt
import app.valvovel.android.utils.getShouldFetchBills
import app.valvovel.android.utils.getShowAdv
import app.valvovel.android.utils.setShouldFetchBills
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter

    @Before
    fun emptyTables() = HomeTestKit.clearTables()

    private val shop = Shop("5300472001", "Green Grocers", "MG Road", "Pune", "Grocery")

    /**
     * Waits up to ten seconds until some node with exactly this text exists; it does not check
     * that the node is displayed.
     */
    private fun shown(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The one of the nodes with this text that is on screen (home holds two drawers). */
    private fun visible(text: String) = compose.onAllNodesWithText(text).let { all ->
        (0 until all.fetchSemanticsNodes().size).map { all[it] }.firstOrNull { it.isDisplayed() }
    }

    /**
     * Compares the intent's target class with the screen's; an implicit intent has no component
     * and fails on the !!.
     */
    private fun Intent.opens(screen: KClass<*>) = assertEquals(screen.java.name, component!!.className)

    @Test
    fun receiptsPageListsStoredReceiptsWithTheirShopsAndOpensTheViewer() {
        // getDatabase hands back the single instance for the run, the same one home reads.
        val db = AppDatabase.getDatabase(app)
        runBlocking(Dispatchers.IO) {
            db.shopsDao().insertAll(shop)
            // The second receipt names a shop code that is never inserted, so it has no shop name
            // to show.
            db.receiptsDao().insertAll(Receipt("R-7001", Date(), shop.zmc), Receipt("R-7002", Date(0), "5300479999"))
        }
        // Home is launched after seeding so its first load sees both receipts.
        val home = launchHome()
        shown("Green Grocers")
        compose.onNodeWithText("MG Road").assertExists()
        // The signed-in user's phone number appears on the receipts page.
        compose.onNodeWithText(HomeTestKit.PHONE).assertExists()

        val viewer = startedBy(home) { compose.onNodeWithText("Green Grocers").performClick() }
        viewer.opens(BillViewerActivity::class)
        // The viewer gets receipt and shop together as Gson JSON in BILL_DATA.
        val receipt = Gson().fromJson(viewer.getStringExtra("BILL_DATA"), ShopReceipt::class.java)
        assertEquals("R-7001", receipt.bill.zrc)
        assertEquals("Green Grocers", receipt.shop!!.name)

        // a receipt whose shop has not arrived yet is not opened: the bills are fetched again instead
        app.setShouldFetchBills(true)
        compose.onNodeWithText("Loading Shop Name").performClick()
        assertEquals("Check again after shop name loads", ShadowToast.getTextOfLatestToast())
        // waitFor runs the main looper until home has reset the flag, which shows the fetch was
        // started.
        waitFor { !app.getShouldFetchBills() }
    }

    @Test
    fun shopsTabShowsThePromoThenTheChatsAndOpensAnOrderAndAChat() {
        runBlocking(Dispatchers.IO) { AppDatabase.getDatabase(app).shopsDao().insertAll(shop) }
        // the shop's reply waits in Firestore; home syncs messages when it resumes
        Firebase.firestore.collection("merchant_user_messages")
            .add(FirebaseMessageData(shop.zmc, UID, "Your order is packed", FirebaseMessageFrom.M, false, Date()))
        val home = launchHome()
        // The reviews tab opens on the promo, whose button leads on to the chats.
        home.findViewById<View>(R.id.action_reviews).performClick()
        shown("Ratings - Reviews - Chat")
        compose.onNodeWithText("Ratings - Reviews - Chat").performClick()
        // This row appears only once home has read the Firestore message on resume.
        shown("has replied: Your order is packed")

        val order = startedBy(home) { compose.onNodeWithText("Order").performClick() }
        order.opens(NewOrderActivity::class)
        // The order screen learns its shop from the zmc extra.
        assertEquals(shop.zmc, order.getStringExtra("zmc"))
        val chat = startedBy(home) { compose.onNodeWithText("Message").performClick() }
        chat.opens(MessagesActivity::class)
        // The chat screen gets the whole CustomerChat as JSON in DATA.
        assertEquals("Green Grocers", Gson().fromJson(chat.getStringExtra("DATA"), CustomerChat::class.java).shop!!.name)

        // Back steps out of the chats to the promo, then to the receipts
        home.onBackPressed()
        shown("Ratings - Reviews - Chat")
        home.onBackPressed()
        // The second back leaves the reviews tab and selects receipts in the bottom navigation.
        assertEquals(R.id.action_receipts, home.binding.home.bottomNavBar.selectedItemId)
    }

    @Test
    fun drawerOpensEachScreenAndLogOutReachesOnboarding() {
        val home = launchHome()
        // Passing false opens the drawer without its animation.
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        // Home holds two drawers, so visible picks the Profile node that is actually on screen.
        waitFor { visible("Profile") != null }
        for ((title, screen) in listOf(
            "Profile" to ProfileActivity::class, "Grocery Cash & Rewards" to RewardsActivity::class,
            "Support" to HelpActivity::class, "Invite Friends" to InviteActivity::class,
            "Contact us" to ContactUsActivity::class
        )) startedBy(home) { visible(title)!!.performClick() }.opens(screen)
        // Opening those screens leaves home running.
        assertFalse(home.isFinishing)
        startedBy(home) { visible("Log Out")!!.performClick() }.opens(OnBoardingActivity::class)
        // Logging out finishes home as well as opening onboarding.
        assertTrue(home.isFinishing)
        // home stored this device's push token for the user when it started, and the app version on resume
        assertNotNull(Firebase.firestore.document("notification_tokens/$UID").get().result["token"])
        // The version is written on resume, possibly after the launch has returned, so the
        // document is polled rather than read once.
        waitFor { Firebase.firestore.document("users/$UID").get().result["version"] == "1.3.4" }
    }

    @Test
    fun topMenuShowsTheUsableRewardsAndOpensRewardsAndTheHelpVideo() {
        // The help video link comes from the customer_youtube field of settings/params.
        Firebase.firestore.document("settings/params").set(mapOf("customer_youtube" to "https://video.example/how-to"))
        // one claimed cash-back is usable, one not yet claimed is not
        TestServer.server.addCashBack(UID.drop(1).toLong(), 35f, listOf(1001L), "2099-12-31 23:59:59").claimed = true
        TestServer.server.addCashBack(UID.drop(1).toLong(), 10f, listOf(1001L), "2099-12-31 23:59:59")
        val home = launchHome()
        val menu = home.binding.home.toolbar.menu
        // Only the claimed 35 is usable, so the badge reads 35, not 45; the menu item and its view
        // may appear late, hence the safe calls.
        waitFor { menu.findItem(R.id.action_rewards)?.actionView?.findViewById<TextView>(R.id.amount)?.text == "35" }
        startedBy(home) { menu.findItem(R.id.action_rewards).actionView!!.performClick() }.opens(RewardsActivity::class)
        // performIdentifierAction runs the help item's handler as a tap would.
        val video = startedBy(home) { menu.performIdentifierAction(R.id.action_help, 0) }
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertEquals("https://video.example/how-to", video.dataString)
    }

    @Test
    fun introCarouselShowsOnFirstRunOnly() {
        // Unlike launchHome, this leaves the intro flag as it is, so the carousel is due on first
        // run.
        signInKnownUser()
        openHome()
        shown("Skip")
        compose.onAllNodesWithText("Finish your shopping", substring = true).onFirst().assertExists()
        // a page composed beside the shown one holds its own slide
        assertEquals(1, compose.onAllNodesWithText("Finish your shopping", substring = true).fetchSemanticsNodes().size)
        compose.onNodeWithText("Skip").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Skip").fetchSemanticsNodes().isEmpty() }
        // Skipping records that the intro has been seen.
        assertFalse(app.getShowAdv())

        // Opened again with the flag now false, home shows no carousel.
        openHome()
        compose.waitForIdle()
        compose.onNodeWithText("Skip").assertDoesNotExist()
    }
}
