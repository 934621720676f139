/*
 * Reads messages with their shop from chatsData, newest first, as LiveData that updates when the
 * tables change.
 */
package app.valvovel.android.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.CustomerRating

@Dao
interface ChatsDao {

    /**
     * The transaction keeps the message query and Room's follow-up shop lookup consistent.
     */
    @Transaction
    @Query("""
        select *, merchantCode from chatsData order by timestamp desc
    """)
    fun getChats(): LiveData<List<CustomerChat>>

    @Transaction
    @Query("""
        select *, merchantCode from chatsData where isReview = 1 order by timestamp desc
    """)
    fun getRatings(): LiveData<List<CustomerRating>>

}
