/*
 * Drives the receipt-to-payment flow under Robolectric against the shared test server. A shop QR
 * opens FileFetchActivity, the till sends a PDF, Pay opens the price sheet, and paying writes a
 * transaction document and starts the success or failure screen. payReceipt chains the shop
 * helpers with openPriceSheet and returns the started intent, which each test builds into the next
 * activity. Every test starts from a reset server, empty tables, a signed-in customer and shop
 * 1001 in Room. A test that wants a paid answer calls CFPaymentService.answerPaidForTest before
 * the click; otherwise the payment ends with the failure reason.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.valvovel.android.FetchTestKit.db
import app.valvovel.android.FetchTestKit.UID
import app.valvovel.android.HomeTestKit.app
import app.valvovel.android.HomeTestKit.startedBy
import app.valvovel.android.HomeTestKit.waitFor
import app.valvovel.android.room.models.Shop
import app.valvovel.android.views.InputPriceBottomSheet
import com.cashfree.pg.CFPaymentService
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Order -2 is lower than JUnit's default of -1, so this rule wraps the compose rule and its
     * closing step runs after the compose rule has finished.
     */
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter
    private val server = TestServer.server

    @Before
    fun setUp() {
        server.reset()
        HomeTestKit.clearTables()
        FetchTestKit.signInCustomer()
        // FetchTestKit.receive waits for shop 1001's Room row, so the row is inserted before any
        // test receives a receipt.
        runBlocking(Dispatchers.IO) { db.shopsDao().insertAll(Shop("1001", "Fresh Mart", "MG Road", "Pune", "Grocery")) }
    }

    /** Receives a receipt from shop 1001 (known in Room), opens the price sheet and pays 250.50 with the ₹20 cash-back. */
    private fun payReceipt(): Pair<String, Intent> {
        val fetch = Robolectric.buildActivity(FileFetchActivity::class.java,
            Intent(app, FileFetchActivity::class.java).putExtra("DATA", FetchTestKit.shopQr("1001;7"))).setup().get()
        FetchTestKit.receive(fetch, FetchTestKit.PDF)
        val receiptId = FetchTestKit.recordedReceipt().id
        val sheet = openPriceSheet(fetch)
        // Typing 250.50 lets the sheet apply the seeded ₹20 cash-back, which the next line checks
        // through encashed.
        sheet.binding!!.amount.setText("250.50")
        assertTrue(sheet.encashed)
        // startedBy returns the intent the click starts, so the caller decides whether to build a
        // success or a failure screen from it.
        return receiptId to startedBy(fetch) { sheet.binding!!.paynow.performClick() }
    }

    /** Taps Pay on the received receipt and returns the price sheet once the redeem answer is in. */
    private fun openPriceSheet(fetch: FileFetchActivity): InputPriceBottomSheet {
        fetch.binding.postFetch.pay.performClick()
        // Idling the main looper commits the fragment transaction so the sheet is in the fragment
        // manager; single() fails if none or more than one sheet opened.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fetch.supportFragmentManager.fragments.filterIsInstance<InputPriceBottomSheet>().single()
        waitFor { sheet.redeemData != null }
        return sheet
    }

    /**
     * Reads every transactions document; the tests rely on single() and on document ids to tell
     * one payment attempt from another.
     */
    private fun transactions() = runBlocking { Firebase.firestore.collection("transactions").get().await() }.documents

    @Test
    fun unpaidAnswerShowsFailureWhoseRetryPays() {
        val (receiptId, failed) = payReceipt()
        val first = transactions().single()
        // The entered 250.50 is stored as amount "250", and payAmount "230" is 250 minus the ₹20
        // cash-back, with encashed true recording that the cash-back was applied.
        assertEquals(mapOf("zcc" to UID, "zmc" to "1001", "amount" to "250", "payAmount" to "230", "encashed" to true, "receiptId" to receiptId),
            listOf("zcc", "zmc", "amount", "payAmount", "encashed", "receiptId").associateWith { first[it] })
        // The server issued a payment token under this transaction's document id.
        assertNotNull(server.paymentToken(first.id))
        assertEquals(PaymentFailureActivity::class.java.name, failed.component!!.className)
        // DATA joins amount, receipt id, shop id, shop name and the failure reason with
        // semicolons.
        assertEquals("250;$receiptId;1001;Fresh Mart;Payment not completed: no UPI payment service here", failed.getStringExtra("DATA"))

        val failure = Robolectric.buildActivity(PaymentFailureActivity::class.java, failed).setup().get()
        assertEquals("Reasons - Payment not completed: no UPI payment service here", failure.binding.paidMsg.text.toString())
        // Set before the retry so the second attempt gets a paid answer carrying this reference.
        CFPaymentService.answerPaidForTest("CF-REF-77")
        val paid = startedBy(failure) { failure.binding.retryPayment.performClick() }
        // The retry writes a second transaction document rather than reusing the first, found here
        // as the one with a different id.
        val retry = transactions().single { it.id != first.id }
        assertEquals("250", retry["amount"])
        assertNotNull(server.paymentToken(retry.id))
        assertEquals(PaymentSuccessActivity::class.java.name, paid.component!!.className)
        // On success the last DATA field holds the payment reference in place of the reason.
        assertEquals("250;$receiptId;1001;Fresh Mart;CF-REF-77", paid.getStringExtra("DATA"))
    }

    @Test
    fun paidAnswerShowsSuccessWithTheSaving() {
        CFPaymentService.answerPaidForTest("CF-REF-78")
        val (receiptId, paid) = payReceipt()
        assertEquals("250;$receiptId;1001;Fresh Mart;CF-REF-78", paid.getStringExtra("DATA"))
        // The success screen renders from the same DATA extra that the payment started it with.
        val success = Robolectric.buildActivity(PaymentSuccessActivity::class.java, paid).setup().get()
        assertEquals("Payment of ₹250\nto Fresh Mart is successful\nYou just saved ₹20 with ValvoVel", success.binding.paidMsg.text.toString())
        assertEquals("Transaction ID: CF-REF-78", success.binding.refMsg.text.toString())
    }

    @Test
    fun payForAShopWithoutDetailsOpensThePriceSheet() {
        val fetch = Robolectric.buildActivity(FileFetchActivity::class.java,
            Intent(app, FileFetchActivity::class.java).putExtra("DATA", FetchTestKit.shopQr("2002;7"))).setup().get()
        // Shop 2002 isn't in Room, and FetchTestKit.receive waits for shop 1001's row, so the
        // connection and the receipt are driven here directly.
        waitFor { server.connectedApp("2002", "7") == UID }
        server.sendReceipt("2002", "7", FetchTestKit.PDF)
        waitFor { fetch.binding.postFetch.root.visibility == View.VISIBLE }
        // For a shop Room doesn't know, the redeem answer still arrives, with nothing redeemable.
        assertEquals(0, openPriceSheet(fetch).redeemData!!.maxredeem)
    }

    @Test
    fun testScreenOpensThePriceSheet() {
        val test = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        // The Compose button labelled Test opens the same price sheet without any received
        // receipt.
        compose.onNodeWithText("Test").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = test.supportFragmentManager.fragments.filterIsInstance<InputPriceBottomSheet>().single()
        // the sheet's load writes Compose state from another thread: let it land inside the test
        waitFor { sheet.redeemData != null }
        assertEquals("You are paying to \n\nDev Shop P2P, Vepagunta", sheet.binding!!.titleTv.text.toString())
    }
}
