/*
 * Supplies Hilt's singleton component with one Room database and a repository per DAO. The
 * database is wrapped in a Lazy. Each repository provider reads that Lazy's value at once and
 * hands the matching DAO to the repository constructor.
 */
package app.valvovel.android.di

import android.content.Context
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.repos.CustomerChatsRepository
import app.valvovel.android.room.repos.CustomerMessagesRepository
import app.valvovel.android.room.repos.ReceiptsRepository
import app.valvovel.android.room.repos.ShopBillsRepository
import app.valvovel.android.room.repos.ShopsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Returns a Lazy, so the database is not built until its value is first read.
     */
    @Provides
    @Singleton
    fun provideLocalDatabase(
        @ApplicationContext context: Context
    ) = lazy {
        AppDatabase.getDatabase(context)
    }

    /**
     * Calls provideLocalDatabase directly, so each call gets a new Lazy. getDatabase still returns
     * the one shared instance, so every repository here wraps DAOs of the same database.
     */
    @Provides
    @Singleton
    fun provideShopsRepo(
        @ApplicationContext context: Context
    ) = ShopsRepository(provideLocalDatabase(context).value.shopsDao())

    @Provides
    @Singleton
    fun provideBillsRepo(
        @ApplicationContext context: Context
    ) = ReceiptsRepository(provideLocalDatabase(context).value.receiptsDao())

    @Provides
    @Singleton
    fun provideShopBillsRepo(
        @ApplicationContext context: Context
    ) = ShopBillsRepository(provideLocalDatabase(context).value.shopReceiptsDao())

    @Provides
    @Singleton
    fun provideCustomerChatsRepo(
        @ApplicationContext context: Context
    ) = CustomerChatsRepository(provideLocalDatabase(context).value.chatsDao())

    @Provides
    @Singleton
    fun provideCustomerMessagesRepo(
        @ApplicationContext context: Context
    ) = CustomerMessagesRepository(provideLocalDatabase(context).value.messagesDao())

}
