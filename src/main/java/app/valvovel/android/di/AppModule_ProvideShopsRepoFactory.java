/*
 * Supplies a ShopsRepository. get() pulls a Context from contextProvider and delegates to the
 * static provideShopsRepo, which calls AppModule.INSTANCE.provideShopsRepo.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.repos.ShopsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideShopsRepoFactory implements Factory<ShopsRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideShopsRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShopsRepository get() {
    return provideShopsRepo(contextProvider.get());
  }

  public static AppModule_ProvideShopsRepoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideShopsRepoFactory(contextProvider);
  }

  public static ShopsRepository provideShopsRepo(Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here,
    // rather than later at the use site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideShopsRepo(context));
  }
}
