/*
 * Lets Room store a Date as epoch milliseconds and read it back; null maps to null both ways.
 */
package app.valvovel.android.room

import androidx.room.TypeConverter
import java.util.Date

class ZTypeConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

}
