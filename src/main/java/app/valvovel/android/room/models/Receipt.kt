/*
 * Room entity for one bill row; zmc links it to a Shop.
 */
package app.valvovel.android.room.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Rows lacking isHidden default to 0, read as false.
 */
@Entity(tableName = "bills")
data class Receipt(
    @PrimaryKey @ColumnInfo(name = "uid") val zrc: String,
    @ColumnInfo(name = "timestamp") val date:Date,
    val zmc: String,
    @ColumnInfo(defaultValue = "0") val isHidden: Boolean = false
)
