/*
 * Inserts receipts through ReceiptsDao from a suspend call, spreading the array into the DAO's
 * vararg insert.
 */
package app.valvovel.android.room.repos

import app.valvovel.android.room.daos.ReceiptsDao
import app.valvovel.android.room.models.Receipt

class ReceiptsRepository(private val dao: ReceiptsDao) {
    suspend fun insertAll(bills: Array<Receipt>) {
        dao.insertAll(*bills)
    }
}
