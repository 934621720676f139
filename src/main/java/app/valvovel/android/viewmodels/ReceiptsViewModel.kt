/*
 * Serves a receipts screen from Room and Firestore. Room-backed LiveData for bills, shops and
 * chats is built once in init and returned unchanged by the getters. Message threads are looked up
 * per zmc on demand. Outgoing messages are written to the Firestore collection
 * merchant_user_messages, and syncCustomerMessages then pulls the user's messages back into the
 * local messages repository. That sync does nothing while the shops table is empty, so shops must
 * be inserted before messages can arrive locally.
 */
package app.valvovel.android.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.FirebaseMessageData
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopReceipt
import app.valvovel.android.room.repos.CustomerChatsRepository
import app.valvovel.android.room.repos.CustomerMessagesRepository
import app.valvovel.android.room.repos.ReceiptsRepository
import app.valvovel.android.room.repos.ShopBillsRepository
import app.valvovel.android.room.repos.ShopsRepository
import app.valvovel.android.utils.mainCoroutine
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.util.Date
import javax.inject.Inject

class ReceiptsViewModel
@Inject
constructor(
        private val shopBillsRepo: ShopBillsRepository,
        internal val receiptsRepo: ReceiptsRepository,
        private val shopsRepo: ShopsRepository,
        private val customerChatsRepo: CustomerChatsRepository,
        private val customerMessagesRepo: CustomerMessagesRepository,
) : ViewModel() {

    companion object {
        private const val TAG = "BillsViewModel"
    }

    private val mAllBills: LiveData<List<ShopReceipt>>
    private val mAllShops: LiveData<List<Shop>>
    private val mAllChats: LiveData<List<CustomerChat>>
    // A var because getShopMessages replaces it on each call; the init value is only what it holds
    // before the first call.
    private var currentMessages: LiveData<List<CustomerMessage>>

    init {
        mAllBills = shopBillsRepo.allBills
        mAllShops = shopsRepo.allShops
        mAllChats = customerChatsRepo.allChats
        currentMessages = customerMessagesRepo.getMessageByZMC("")
    }

    fun getAllBills(): LiveData<List<ShopReceipt>> {
        return mAllBills
    }

    fun getAllShops(): LiveData<List<Shop>> {
        return mAllShops
    }

    fun getAllChats(): LiveData<List<CustomerChat>> {
        return mAllChats
    }

    // Suspends until Firestore confirms the add, then runs a full sync, so the sent message
    // reaches the local store by the same path as received ones. If the add fails, await throws
    // and no sync runs.
    suspend fun addMessage(message: CustomerMessage) {

        Firebase.firestore
            .collection("merchant_user_messages")
            .add(message.toFirebaseMessage())
            .await()

        syncCustomerMessages()
    }

    fun getShopMessages(zmc: String): LiveData<List<CustomerMessage>> {
        currentMessages = customerMessagesRepo.getMessageByZMC(zmc)
        return currentMessages
    }

    // Returns the launched Job; the spread copies the varargs into a new array for insertAll.
    fun insertBills(vararg bills: Receipt) =
            viewModelScope.launch {
                mainCoroutine { receiptsRepo.insertAll(arrayOf(*bills)) }
            }

    suspend fun getShopById(shopId: String): Shop? {
        return shopsRepo.getShop(shopId)
    }

    private fun getNumberOfShops(): Int {
        return shopsRepo.getShopsCount()
    }

    fun insertShops(vararg shops: Shop) {
        shopsRepo.insertAll(*shops)
    }

    // True when at least one rating message exists for the bill; it runs the same query as
    // getBillRatingMessages, synchronously on the caller's thread.
    fun isReviewed(billId: String): Boolean {
        return customerMessagesRepo.getBillRatingMessages(billId).isNotEmpty()
    }

    fun getBillRatingMessages(billId: String): List<CustomerMessage> {
        return customerMessagesRepo.getBillRatingMessages(billId)
    }

    suspend fun syncCustomerMessages() {
        if (getNumberOfShops() == 0) {
            return
        }

        val lastMessage = customerMessagesRepo.lastMessage()
        // With no local message, Date(0) makes the query fetch every message for the user. The
        // comparison is greater-or-equal, so the newest stored message, and any sharing its
        // timestamp, is fetched again on each sync.
        val lastMessageDate = lastMessage?.timestamp ?: Date(0)
        Log.d(TAG, "syncCustomerMessages: ${lastMessage} ${lastMessageDate}")
        val firebaseBillSnapshot =
            Firebase.firestore
                .collection("merchant_user_messages")
                .whereEqualTo("zcc", Firebase.auth.uid)
                .whereGreaterThanOrEqualTo("timestamp", lastMessageDate)
                .get()
                .await()

        val firebaseMessages =
            firebaseBillSnapshot.documents
                .map { it.id to it.toObject(FirebaseMessageData::class.java)!! }
                .map { it.second.toCustomerMessage(it.first) }

        Logger.d("Customer Messages:")
        Logger.json(Gson().toJson(firebaseMessages))

        customerMessagesRepo.insertAll(*firebaseMessages.toTypedArray())
        Log.d(TAG, "syncCustomerMessages: ${firebaseMessages}")
    }

    fun getShopBill(receiptId: String): ShopReceipt? {
        return shopBillsRepo.getBillById(receiptId)
    }
}
