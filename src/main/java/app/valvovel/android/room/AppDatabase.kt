/*
 * Declares the Room database over three tables and two views, and hands out one process-wide
 * instance. Callers reach data only through the five DAO accessors. getDatabase builds the
 * database on its first call and returns the cached one afterwards.
 */
package app.valvovel.android.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.valvovel.android.room.daos.ChatsDao
import app.valvovel.android.room.daos.MessagesDao
import app.valvovel.android.room.daos.ReceiptsDao
import app.valvovel.android.room.daos.ShopReceiptsDao
import app.valvovel.android.room.daos.ShopsDao
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.CustomerMessageView
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopView

@Database(
    entities = [Shop::class, Receipt::class, CustomerMessage::class],
    views = [CustomerMessageView::class, ShopView::class],
    version = 5
)
/**
 * Dates in entities are stored as Long through ZTypeConverters.
 */
@TypeConverters(ZTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun shopsDao(): ShopsDao
    abstract fun receiptsDao(): ReceiptsDao
    abstract fun shopReceiptsDao(): ShopReceiptsDao
    abstract fun chatsDao(): ChatsDao
    abstract fun messagesDao(): MessagesDao
    companion object {
        /**
         * Volatile makes a write by one thread visible to another thread's unlocked read.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a thread that waited uses the one built first.
                INSTANCE?.let { return it }
                // With destructive fallback, opening a file whose schema version differs from 5
                // with no migration drops and recreates every table, losing the stored rows.
                val instance = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "valvovel-db"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
