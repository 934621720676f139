/*
 * Reads and writes rows of zMessagesData. Methods without suspend or LiveData run on the caller's
 * thread, and Room rejects that on the main thread unless the builder allows it.
 */
package app.valvovel.android.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.valvovel.android.room.models.CustomerMessage

@Dao
interface MessagesDao {

    @Query("SELECT * FROM zMessagesData")
    fun getAll(): List<CustomerMessage>

    @Query("SELECT * FROM zMessagesData WHERE zmc = :zmc")
    fun getMessages(zmc: String): LiveData<List<CustomerMessage>>

    /**
     * A repeated messageId (sync fetches the newest stored message again) replaces the stored row.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(vararg messages: CustomerMessage)

    @Delete
    fun delete(message: CustomerMessage)

    /**
     * Matches on billId, which is set only for reviews, from the second field of the message text.
     */
    @Query("SELECT * FROM zMessagesData WHERE billId = :billId AND isReview = 1")
    fun getBillRatingMessage(billId: String): List<CustomerMessage>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM zMessagesData ORDER BY timestamp DESC LIMIT 1")
    fun lastMessage(): CustomerMessage?

}
