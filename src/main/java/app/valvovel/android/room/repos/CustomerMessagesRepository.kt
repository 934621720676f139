/*
 * Forwards message inserts and reads to MessagesDao. Only getMessageByZMC returns observable
 * LiveData, while lastMessage and getBillRatingMessages hand their values straight back to the
 * caller.
 */
package app.valvovel.android.room.repos

import androidx.lifecycle.LiveData
import app.valvovel.android.room.daos.MessagesDao
import app.valvovel.android.room.models.CustomerMessage

class CustomerMessagesRepository(private val messagesDao: MessagesDao) {

    fun insertAll(vararg messages: CustomerMessage) {
        messagesDao.insertAll(*messages)
    }

    fun getMessageByZMC(zmc: String): LiveData<List<CustomerMessage>> {
        return messagesDao.getMessages(zmc)
    }

    /**
     * Null when the DAO yields no message.
     */
    fun lastMessage(): CustomerMessage? {
        return messagesDao.lastMessage()
    }

    fun getBillRatingMessages(billId: String) : List<CustomerMessage> {
        return messagesDao.getBillRatingMessage(billId)
    }
}
