/*
 * Checks the repositories and view models behind the receipts and chat screens against one set of
 * data, without any UI. It writes merchant messages to Firestore, stores shops and receipts
 * through the repositories, and runs two message syncs. Then it reads the screens' LiveData and
 * the suspend lookups. The times are chosen so that the sorted orders differ from the id order and
 * from the insertion order.
 */
package app.valvovel.android

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.SignInTestKit.waitUntil
import app.valvovel.android.di.AppModule
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.FirebaseMessageData
import app.valvovel.android.room.models.FirebaseMessageFrom
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.viewmodels.MessagesViewModel
import app.valvovel.android.viewmodels.ReceiptsViewModel
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The value once the screen's LiveData has emitted one that holds. */
    private fun <T> LiveData<T>.read(holds: (T) -> Boolean): T {
        // A LiveData computes only while it is observed, so an observer is attached; it is never
        // removed.
        observeForever { }
        waitUntil { value?.let(holds) == true }
        return value!!
    }

    /**
     * Each message is written as coming from the merchant, with M, and the customer code is the
     * signed-in one.
     */
    private fun remoteMessage(id: String, zmc: String, text: String, time: Long, review: Boolean = false) = runBlocking {
        Firebase.firestore.collection("merchant_user_messages").document(id)
            .set(FirebaseMessageData(zmc, "C9811100009", text, FirebaseMessageFrom.M, review, Date(time))).await()
    }

    @Test
    fun repositoriesWriteWhatTheReceiptsAndChatScreensRead() {
        signIn("C9811100009", "+919811100009")
        // The repositories come straight from AppModule's provider functions, so no Hilt injection
        // is involved.
        val shopsRepo = AppModule.provideShopsRepo(app)
        val messagesRepo = AppModule.provideCustomerMessagesRepo(app)
        val receipts = ReceiptsViewModel(AppModule.provideShopBillsRepo(app), AppModule.provideBillsRepo(app), shopsRepo,
            AppModule.provideCustomerChatsRepo(app), messagesRepo)
        val chat = MessagesViewModel(shopsRepo, messagesRepo)
        val tea = Shop("5300472001", "Tea Corner", "Main Road", "Nagpur", "Cafe", iconLocalURL = "/icons/tea")
        val books = Shop("5300472002", "Book Nook", "Civil Lines", "Nagpur", "Books")
        remoteMessage("m1", tea.zmc, "Welcome", 1_000)
        remoteMessage("m2", books.zmc, "New titles in", 3_000)
        remoteMessage("m3", tea.zmc, "4;R1;Great tea", 5_000, review = true)
        remoteMessage("m5", tea.zmc, "Now open", 500) // its id runs against time order: the sync stores by time
        runBlocking(Dispatchers.IO) {
            // Tables are cleared before anything is inserted, so rows from other tests are not
            // counted.
            AppDatabase.getDatabase(app).clearAllTables()
            receipts.insertShops(tea, books)
            receipts.insertShops(tea) // every bill fetch stores its shops again
            // R3 names a shop that is never stored, and R4 is hidden; each is checked separately
            // below.
            AppModule.provideBillsRepo(app).insertAll(arrayOf(Receipt("R1", Date(1_000), tea.zmc), Receipt("R2", Date(3_000), books.zmc),
                Receipt("R3", Date(2_000), "5300479999"), Receipt("R4", Date(4_000), tea.zmc, isHidden = true)))
            // This first sync stores m1, m2, m3 and m5; m4 is written only after it.
            chat.syncCustomerMessages()
            remoteMessage("m4", books.zmc, "Open till 9", 6_000)
            receipts.syncCustomerMessages() // fetches m3 again with m4
        }

        // receipts newest first, each with its shop, a receipt of an unknown shop without one
        val bills = receipts.getAllBills().read { it.size == 4 }
        // Newest first by date: R4 at 4000, R2 at 3000, R3 at 2000, then R1 at 1000; the hidden R4
        // is still in this list.
        assertEquals(listOf("R4", "R2", "R3", "R1"), bills.map { it.bill.zrc })
        assertEquals(listOf(tea, books, null, tea), bills.map { it.shop })
        // the list that leaves hidden receipts out
        val shown = AppDatabase.getDatabase(app).receiptsDao().getAll().read { it.isNotEmpty() }
        // The DAO list leaves out the hidden R4 but keeps the same date order.
        assertEquals(listOf("R2", "R3", "R1"), shown.map { it.zrc })

        // the chats list: the newest message of each shop, with the shop
        val chats = receipts.getAllChats().read { it.size == 2 && it[0].message.messageId == "m4" }
        // Books' newest message is m4 at 6000, and tea's is m3 at 5000, because m5 at 500 is older
        // than both.
        assertEquals(listOf("m4" to books, "m3" to tea), chats.map { it.message.messageId to it.shop })
        // Tea's messages come in ascending time: m5 at 500, m1 at 1000, then m3 at 5000.
        assertEquals(listOf("Now open", "Welcome", "4;R1;Great tea"), chat.getShopMessages(tea.zmc).read { it.size == 3 }.map { it.message })

        runBlocking(Dispatchers.IO) {
            // The review message for R1 is m3, and its third field after splitting on ";" is the
            // comment.
            assertEquals("Great tea", receipts.getBillRatingMessages("R1").single().message.split(";")[2])
            // R1 counts as reviewed because m3 names it; R2 has no review message.
            assertTrue(chat.isReviewed("R1"))
            assertFalse(chat.isReviewed("R2"))
            assertEquals("Tea Corner", chat.getShopByZmc(tea.zmc)?.name)
            assertNull(receipts.getShopById("5300479999"))
            assertNull(receipts.getShopBill("R9"))
            assertEquals(books, receipts.getShopBill("R2")?.shop)
        }
    }
}
