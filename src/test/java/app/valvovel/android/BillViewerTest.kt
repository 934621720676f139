/*
 * Tests the bill viewer opened from a ShopReceipt. One test covers a receipt whose PDF must be
 * downloaded from Storage, then shared, reviewed, and reopened from the review bubble in the chat.
 * The other covers a receipt whose PDF is missing, so it can't be shared. Both sign in a user
 * first and write the user_receipts document that the viewer reads.
 */
package app.valvovel.android

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.HomeTestKit.waitFor
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopReceipt
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BillViewerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Order -2 is below the default of -1, so this rule wraps the compose rule and runs its
     * closing step after the compose rule's.
     */
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TestServer.server

    @Before
    fun freshProviderRoots() = clearFileProviderRoots()

    /** Records the receipt in user_receipts, then opens it as ShopReceiptOpener does from the receipts list. */
    private fun recordAndOpen(receipt: Receipt, shop: Shop): BillViewerActivity {
        // The path field tells the viewer where the PDF is in Storage, so it must match the upload
        // path used in the test.
        Firebase.firestore.document("user_receipts/${receipt.zrc}")
            .set(mapOf("path" to "receipts/${receipt.zrc}.pdf", "zmc" to shop.zmc, "uid" to "C9811100003"))
        // The viewer gets the receipt and its shop as Gson JSON under BILL_DATA.
        return Robolectric.buildActivity(
            BillViewerActivity::class.java,
            Intent(app, BillViewerActivity::class.java).putExtra("BILL_DATA", Gson().toJson(ShopReceipt(receipt, shop)))
        ).setup().get()
    }

    @Test
    fun receiptShowsPdfSharesTakesReviewAndTheChatBubbleOpensIt() {
        signIn("C9811100003", "+919811100003")
        val db = AppDatabase.getDatabase(app)
        val shop = Shop("5300471004", "Book House", "Park Street", "Nagpur", "Books")
        // This millisecond timestamp is the one billDate must render as the asserted day.
        val receipt = Receipt("R5300471004X1", Date(1_699_963_200_000), shop.zmc)
        // The inserts run on an IO dispatcher, because Room refuses queries on the main thread by
        // default.
        runBlocking(Dispatchers.IO) {
            db.shopsDao().insertAll(shop)
            db.receiptsDao().insertAll(receipt)
        }
        // the receipt is not on the device: its PDF is in Storage under the path user_receipts names
        val pdf = File(app.cacheDir, "upload.pdf").apply { writeText("%PDF-1.4\n1 0 obj << /Type /Page >> endobj\n%%EOF\n") }
        // The upload is not awaited; the wait below on the progress bar covers it.
        Firebase.storage.getReference("receipts/${receipt.zrc}.pdf").putFile(Uri.fromFile(pdf))
        val viewer = recordAndOpen(receipt, shop)
        // The progress bar is hidden once the download ends, so the local file exists after this
        // wait.
        waitFor { viewer.binding.progressBar.visibility == View.GONE }
        assertEquals("Book House", viewer.binding.shopName.text.toString())
        assertEquals("Books", viewer.binding.shopCategory.text.toString())
        assertEquals("14/11/2023", viewer.binding.billDate.text.toString())
        // The downloaded copy is kept under filesDir/bills, named after the receipt id.
        val local = File(app.filesDir, "bills/${receipt.zrc}.pdf")
        assertEquals(pdf.readText(), local.readText())

        // The share intent must carry a content URI from the app's file provider, not a file path.
        shadowOf(viewer).clickMenuItem(R.id.action_share_bill)
        val share = shadowOf(viewer).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf"), listOf(share.action, share.type))
        assertEquals("app.valvovel.android.provider", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)

        // the review sheet: four stars and a comment
        assertEquals(View.GONE, viewer.binding.cardView.visibility)
        // The rating button opens a review sheet, which gets its binding some time later, so the
        // test waits for it.
        viewer.binding.ratingBtn.performClick()
        waitFor { viewer.reviewInpSheet?.binding != null }
        val sheet = viewer.reviewInpSheet!!.binding!!
        // Calls the listener directly with fromUser set to true, as if the user had set four
        // stars.
        sheet.simpleRatingBar.onRatingBarChangeListener.onRatingChanged(sheet.simpleRatingBar, 4f, true)
        sheet.reviewVal.setText("Quick billing")
        sheet.submitBtn.performClick()
        // Four stars are shown as four ★ characters, and the comment appears in shopArea.
        waitFor { viewer.binding.shopChat.shopName.text.toString() == "Your rating: ★★★★" }
        assertEquals(View.VISIBLE, viewer.binding.cardView.visibility)
        assertEquals("Quick billing", viewer.binding.shopChat.shopArea.text.toString())
        val review = Firebase.firestore.collection("merchant_user_messages").whereEqualTo("zcc", "C9811100003")
            .get().result.documents.single()
        // The review is stored as "rating;receiptId;comment", with the float 4f written as "4.0".
        assertEquals("4.0;${receipt.zrc};Quick billing", review["message"])
        waitFor { server.notifications().any { it == mapOf("zmc" to shop.zmc, "zcc" to "C9811100003", "endpoint" to "notify-review") } }

        // the review card opens the chat, whose review bubble opens the receipt again
        viewer.binding.cardView.performClick()
        // A tap on the review card starts MessagesActivity and does not open it in place.
        val chat = shadowOf(viewer).nextStartedActivity
        assertEquals(MessagesActivity::class.java.name, chat.component!!.className)
        // Launching through ActivityScenario lets the empty compose rule attach to this activity's
        // content.
        ActivityScenario.launch<MessagesActivity>(chat).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("You have given a review").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Book House").assertExists()
            compose.onNodeWithText("You have given a review").performClick()
        }
        // The bubble starts the viewer from the application context, so the intent is read from
        // the app's shadow, with only receiptId as its extra.
        val reopened = shadowOf(app).nextStartedActivity
        assertEquals(receipt.zrc, reopened.getStringExtra("receiptId"))
        val again = Robolectric.buildActivity(BillViewerActivity::class.java, reopened).setup().get()
        waitFor { again.binding.shopChat.shopName.text.toString() == "Your rating: ★★★★" }
        // The reopened viewer finds the shop and the rating from the receipt id alone.
        assertEquals("Book House", again.binding.shopName.text.toString())
    }

    /**
     * Nothing is uploaded for this receipt, so the download fails and an error dialog shows
     * instead of the PDF.
     */
    @Test
    fun receiptWhosePdfCannotBeFetchedSharesNothing() {
        signIn("C9811100003", "+919811100003")
        val shop = Shop("5300471004", "Book House", "Park Street", "Nagpur", "Books")
        val receipt = Receipt("R5300471004X2", Date(1_699_963_200_000), shop.zmc)
        val viewer = recordAndOpen(receipt, shop)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        shadowOf(viewer).clickMenuItem(R.id.action_share_bill)
        // With no local PDF, the share item starts no activity.
        assertNull(shadowOf(viewer).nextStartedActivity)
    }
}
