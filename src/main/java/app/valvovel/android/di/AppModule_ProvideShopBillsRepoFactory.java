/*
 * Supplies a ShopBillsRepository by resolving a Context from contextProvider on every get() call
 * and passing it to AppModule.INSTANCE.provideShopBillsRepo. The factory holds only the provider
 * and no repository.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.repos.ShopBillsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShopBillsRepoFactory implements Factory<ShopBillsRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideShopBillsRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopBillsRepository get() {
    return provideShopBillsRepo(contextProvider.get());
  }

  public static AppModule_ProvideShopBillsRepoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideShopBillsRepoFactory(contextProvider);
  }

  public static ShopBillsRepository provideShopBillsRepo(Context context) {
    // Throws a NullPointerException when the module yields null, so an injected
    // ShopBillsRepository is never null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShopBillsRepo(context));
  }
}
