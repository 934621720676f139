/*
 * Wraps ShopsDao for shop lists, counts, inserts, lookups, deletes and local URL updates. Lookups
 * take the id as a String, but delete and updateLocalUrl take it as a Long.
 */
package app.valvovel.android.room.repos

import androidx.lifecycle.LiveData
import app.valvovel.android.room.daos.ShopsDao
import app.valvovel.android.room.models.Shop

class ShopsRepository(private val shopDao: ShopsDao) {

    val allShops: LiveData<List<Shop>> = shopDao.getAllShops()

    fun getShopsCount(): Int {
        return shopDao.getAllShopsCount()
    }

    fun insertAll(vararg shops: Shop) {
        shopDao.insertAll(*shops)
    }

    /**
     * True when getShopById finds a shop for this id; it runs the same query as getShop but keeps
     * only whether a result came back.
     */
    suspend fun exists(zmc: String) : Boolean {
        return shopDao.getShopById(zmc) != null
    }

    suspend fun delete(zmc: Long) {
        shopDao.deleteByZMC(zmc)
    }

    suspend fun getShop(shopId: String) : Shop? {
        return shopDao.getShopById(shopId)

    }

    fun updateLocalUrl(zmc: Long, localUrl: String) {
        shopDao.updateLocalUrl(zmc, localUrl)
    }

}
