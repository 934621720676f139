/*
 * Loads receipts together with their shop: one by uid, null when absent, or all of them newest
 * first as LiveData, hidden receipts included.
 */
package app.valvovel.android.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.valvovel.android.room.models.ShopReceipt

@Dao
interface ShopReceiptsDao {

    @Transaction
    @Query("SELECT * FROM bills WHERE uid = :billId")
    fun getBillById(billId: String): ShopReceipt?

    @Transaction
    @Query("SELECT * FROM bills order by timestamp desc")
    fun getListOfBillData(): LiveData<List<ShopReceipt>>

}
