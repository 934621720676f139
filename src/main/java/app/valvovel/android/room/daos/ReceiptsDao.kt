/*
 * Stores receipts in the bills table and lists the visible ones newest first as LiveData.
 */
package app.valvovel.android.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.IGNORE
import androidx.room.Query
import app.valvovel.android.room.models.Receipt

@Dao
interface ReceiptsDao {

    @Query("SELECT * FROM bills where isHidden != 1 order by timestamp desc")
    fun getAll(): LiveData<List<Receipt>>

    /**
     * An empty array matches no rows.
     */
    @Query("SELECT * FROM bills WHERE uid IN (:userIds)")
    fun loadAllByIds(userIds: LongArray): List<Receipt>

    /**
     * A receipt whose key is already stored is skipped, so the stored row stays unchanged.
     */
    @Insert(onConflict = IGNORE)
    suspend fun insertAll(vararg bills: Receipt)

    @Delete
    suspend fun delete(bill: Receipt)

}
