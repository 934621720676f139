/*
 * Supplies a CustomerChatsRepository by handing the Context from contextProvider to
 * AppModule.INSTANCE.provideCustomerChatsRepo. Each get() call goes back to the module, so this
 * factory caches nothing between calls.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.repos.CustomerChatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomerChatsRepoFactory implements Factory<CustomerChatsRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCustomerChatsRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerChatsRepository get() {
    return provideCustomerChatsRepo(contextProvider.get());
  }

  public static AppModule_ProvideCustomerChatsRepoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideCustomerChatsRepoFactory(contextProvider);
  }

  public static CustomerChatsRepository provideCustomerChatsRepo(Context context) {
    // A null result from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomerChatsRepo(context));
  }
}
