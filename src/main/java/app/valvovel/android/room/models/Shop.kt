/*
 * Room entity caching shop details, keyed by zmc in column merchantCode.
 */
package app.valvovel.android.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * iconLocalURL is mutable and starts null; iconRemoteURL defaults to empty.
 */
@Entity(tableName = "shopData")
data class Shop(
    @PrimaryKey @ColumnInfo(name = "merchantCode") var zmc:String,
    val name:String,
    val area : String,
    val place: String,
    val category: String,
    val iconRemoteURL: String?="",
    @ColumnInfo(name = "localUrl") var iconLocalURL: String?=null
)
