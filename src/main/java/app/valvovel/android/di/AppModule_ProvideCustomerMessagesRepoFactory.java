/*
 * Supplies a CustomerMessagesRepository. get() resolves a Context from contextProvider and passes
 * it to the static provideCustomerMessagesRepo, which delegates to AppModule.INSTANCE. The static
 * method can also be called directly with a Context, without going through the provider.
 */
package app.valvovel.android.di;

import android.content.Context;

import app.valvovel.android.room.repos.CustomerMessagesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCustomerMessagesRepoFactory implements Factory<CustomerMessagesRepository> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCustomerMessagesRepoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerMessagesRepository get() {
    return provideCustomerMessagesRepo(contextProvider.get());
  }

  public static AppModule_ProvideCustomerMessagesRepoFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideCustomerMessagesRepoFactory(contextProvider);
  }

  public static CustomerMessagesRepository provideCustomerMessagesRepo(Context context) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCustomerMessagesRepo(context));
  }
}
