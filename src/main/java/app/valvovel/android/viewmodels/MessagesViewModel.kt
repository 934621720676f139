/*
 * Keeps customer messages in Firestore and in local repositories, and serves them to the UI.
 * addMessage writes to the "merchant_user_messages" collection and then calls
 * syncCustomerMessages. That method pulls the signed-in user's messages whose timestamp is at or
 * after the newest stored one and inserts them locally. The shop lookups and per-bill queries read
 * only the local repositories.
 */
package app.valvovel.android.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.FirebaseMessageData
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.repos.CustomerMessagesRepository
import app.valvovel.android.room.repos.ShopsRepository
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class MessagesViewModel
@Inject
constructor(
        private val shopsRepo: ShopsRepository,
        private val customerMessagesRepo: CustomerMessagesRepository
) : ViewModel() {
    companion object {
        private const val TAG = "MessagesViewModel"
    }

    // Starts as the query for an empty zmc, and getShopMessages replaces it with the query for the
    // chosen shop.
    private var currentMessages: LiveData<List<CustomerMessage>> = customerMessagesRepo.getMessageByZMC("")

    suspend fun getShopByZmc(shopId: String): Shop? = shopsRepo.getShop(shopId)

    fun getShopMessages(zmc: String): LiveData<List<CustomerMessage>> {
        currentMessages = customerMessagesRepo.getMessageByZMC(zmc)
        return currentMessages
    }

    suspend fun addMessage(message: CustomerMessage): String {
        val document = Firebase.firestore
                .collection("merchant_user_messages")
                .add(message.toFirebaseMessage())
                .await()
        // The new message reaches local storage through the sync query rather than a direct
        // insert, and the returned id is the Firestore document id.
        syncCustomerMessages()
        return document.id
    }

    // A bill counts as reviewed once at least one rating message for it is stored locally.
    fun isReviewed(billId: String): Boolean  = !customerMessagesRepo.getBillRatingMessages(billId).isEmpty()
    fun getReceiptMessages(billId: String): List<CustomerMessage> = customerMessagesRepo.getBillRatingMessages(billId)

    private fun getNumberOfShops() = shopsRepo.getShopsCount()

    suspend fun syncCustomerMessages() {
        // Sync is skipped entirely while no shops are stored locally.
        if (getNumberOfShops() == 0) return
        val last = customerMessagesRepo.lastMessage()
        // With no stored message, Date(0) makes the query below return every message for the user.
        val lastTime: Date = last?.timestamp ?: Date(0)
        Log.d(TAG, "syncCustomerMessages: $last $lastTime")
        val messages = Firebase.firestore
            .collection("merchant_user_messages")
            .whereEqualTo("zcc", Firebase.auth.uid)
            .whereGreaterThanOrEqualTo("timestamp", lastTime)
            .get().await().documents.map {
                // The Firestore document id is paired with the mapped data and becomes the id of
                // the resulting CustomerMessage.
                it.id to it.toObject(FirebaseMessageData::class.java)!!
            }.map { it.second.toCustomerMessage(it.first) }
        Logger.d("Customer Messages:")
        Logger.json(Gson().toJson(messages))
        customerMessagesRepo.insertAll(*messages.toTypedArray())
        Log.d(TAG, "syncCustomerMessages: $messages")
    }
}
