/*
 * Supplies a ReceiptsRepository to the dependency graph by passing a Context from contextProvider
 * to AppModule.INSTANCE.provideBillsRepo. get() asks the provider for a Context on each call and
 * keeps no repository of its own.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.repos.ReceiptsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBillsRepoFactory implements Factory<ReceiptsRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideBillsRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReceiptsRepository get() {
    return provideBillsRepo(contextProvider.get());
  }

  public static AppModule_ProvideBillsRepoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideBillsRepoFactory(contextProvider);
  }

  public static ReceiptsRepository provideBillsRepo(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBillsRepo(context));
  }
}
