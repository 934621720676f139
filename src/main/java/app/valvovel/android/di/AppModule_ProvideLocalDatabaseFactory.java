/*
 * Supplies a kotlin Lazy wrapping the AppDatabase, built by
 * AppModule.INSTANCE.provideLocalDatabase from the Context that contextProvider returns on each
 * get() call.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Lazy;

public final class AppModule_ProvideLocalDatabaseFactory implements Factory<Lazy<AppDatabase>> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideLocalDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Lazy<AppDatabase> get() {
    return provideLocalDatabase(contextProvider.get());
  }

  public static AppModule_ProvideLocalDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideLocalDatabaseFactory(contextProvider);
  }

  public static Lazy<AppDatabase> provideLocalDatabase(Context context) {
    // The null check covers only the Lazy wrapper; the AppDatabase inside is reached only through
    // the Lazy's value.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalDatabase(context));
  }
}
