/*
 * Exposes all shop receipts as one LiveData, fetched when the repository is built, and adds a
 * direct lookup by bill id that may return null.
 */
package app.valvovel.android.room.repos

import androidx.lifecycle.LiveData
import app.valvovel.android.room.daos.ShopReceiptsDao
import app.valvovel.android.room.models.ShopReceipt

class ShopBillsRepository(private val receiptsDataDao: ShopReceiptsDao) {
    val allBills: LiveData<List<ShopReceipt>> = receiptsDataDao.getListOfBillData()

    fun getBillById(billId : String): ShopReceipt? {
        return receiptsDataDao.getBillById(billId)
    }
}
