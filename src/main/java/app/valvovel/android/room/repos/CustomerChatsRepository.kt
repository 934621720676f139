/*
 * Exposes the chat and rating lists from ChatsDao as LiveData; each is fetched once, when the
 * repository is built, and then shared.
 */
package app.valvovel.android.room.repos

import androidx.lifecycle.LiveData
import app.valvovel.android.room.daos.ChatsDao
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.CustomerRating

class CustomerChatsRepository(chatsDao: ChatsDao) {
    val allChats: LiveData<List<CustomerChat>> = chatsDao.getChats()
    val allRatings: LiveData<List<CustomerRating>> = chatsDao.getRatings()
}
