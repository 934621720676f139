/*
 * Tests the first bill sync that runs when home opens. The test stores Firestore receipts for two
 * users, a shop's details and an uploaded shop icon, opens home with the fetch flag set, and
 * checks what Room and the files directory hold afterwards.
 */
package app.valvovel.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.valvovel.android.HomeTestKit.UID
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.openHome
import app.valvovel.android.HomeTestKit.signInKnownUser
import app.valvovel.android.HomeTestKit.upload
import app.valvovel.android.HomeTestKit.waitFor
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.utils.getShouldFetchBills
import app.valvovel.android.utils.setShouldFetchBills
import app.valvovel.android.utils.setShowAdv
import com.google.firebase.Timestamp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FetchBillsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter

    /**
     * Each test starts from empty Room tables, so the stored rows can only come from this sync.
     */
    @Before
    fun emptyTables() = HomeTestKit.clearTables()

    private fun startFirstSync() {
        signInKnownUser()
        app.setShowAdv(false)
        // The flags are set before openHome, because home reads them when it opens.
        app.setShouldFetchBills(true)
        openHome()
    }

    @Test
    fun firstSyncStoresTheUsersReceiptsAndShopsWithIcons() {
        val zmc = "5300473001"
        // The stored icon file must match these bytes exactly, as checked below.
        val icon = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        Firebase.firestore.document("user_receipts/R-8001").set(mapOf("uid" to UID, "zmc" to zmc, "time" to Timestamp(Date(1_700_000_000_000))))
        // This receipt belongs to another uid, so the sync must not store it.
        Firebase.firestore.document("user_receipts/R-8002").set(mapOf("uid" to "C9000000009", "zmc" to zmc, "time" to Timestamp.now()))
        // The city field becomes the shop's place, as the assertion below shows.
        Firebase.firestore.document("merchant_details/$zmc")
            .set(mapOf("zmc" to zmc, "name" to "Spice Mart", "area" to "Civil Lines", "city" to "Nagpur", "category" to "Grocery"))
        upload("merchant_icons/$zmc", icon)

        startFirstSync()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Spice Mart").fetchSemanticsNodes().size == 1 }
        // The fetch flag is cleared only after the sync has finished, so the stored rows can be
        // read after this wait.
        waitFor { !app.getShouldFetchBills() }
        val db = AppDatabase.getDatabase(app)
        val stored = runBlocking(Dispatchers.IO) { db.shopReceiptsDao().getBillById("R-8001") }!!
        assertEquals(Date(1_700_000_000_000), stored.bill.date)
        assertEquals("Nagpur", stored.shop!!.place)
        val iconFile = File(File(app.filesDir, "shop_icons"), zmc)
        assertEquals("file://" + iconFile.canonicalPath, stored.shop!!.iconLocalURL)
        assertArrayEquals(icon, iconFile.readBytes())
        assertNull(runBlocking(Dispatchers.IO) { db.shopReceiptsDao().getBillById("R-8002") })
    }
}
