/*
 * Keeps shop rows in shopData keyed by merchantCode, readable as a live list, a count, or one shop
 * by id. Some methods suspend, and the rest run on the caller's thread.
 */
package app.valvovel.android.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import app.valvovel.android.room.models.Shop

@Dao
interface ShopsDao {

    @Query("SELECT * FROM shopData")
    fun getAllShops(): LiveData<List<Shop>>

    /**
     * Counts only rows whose merchantCode is not null.
     */
    @Query("SELECT count(merchantCode) FROM shopData")
    fun getAllShopsCount(): Int

    @Query("SELECT * FROM shopData WHERE merchantCode IN (:shopIds)")
    fun loadAllByIds(shopIds: LongArray): List<Shop>

    /**
     * Changes only the localUrl column; with no matching merchantCode nothing is updated.
     */
    @Query("UPDATE shopData SET localUrl = :localUrl where merchantCode = :zmc")
    fun updateLocalUrl(zmc: Long, localUrl: String)

    /**
     * A shop inserted again (each bill fetch) replaces the stored row.
     */
    @Insert(onConflict = REPLACE)
    fun insertAll(vararg shops: Shop)

    @Delete
    suspend fun delete(shop: Shop)

    /**
     * Returns null when no shop has that code.
     */
    @Query("SELECT * FROM shopData WHERE merchantCode = :shopId LIMIT 1")
    suspend fun getShopById(shopId: String): Shop?

    @Query("DELETE FROM shopData WHERE merchantCode = :zmc")
    suspend fun deleteByZMC(zmc: Long)

}
