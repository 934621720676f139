/*
 * Builds MessagesViewModel instances for Dagger from providers of a shops repository and a
 * customer messages repository. The constructor and create only store the providers. Each get call
 * asks both providers for a value and passes the results to newInstance, which calls the view
 * model constructor directly.
 */
package app.valvovel.android.viewmodels;

import app.valvovel.android.room.repos.CustomerMessagesRepository;
import app.valvovel.android.room.repos.ShopsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesViewModel_Factory implements Factory<MessagesViewModel> {
  private final Provider<ShopsRepository> shopsRepoProvider;

  private final Provider<CustomerMessagesRepository> customerMessagesRepoProvider;

  public MessagesViewModel_Factory(Provider<ShopsRepository> shopsRepoProvider,
      Provider<CustomerMessagesRepository> customerMessagesRepoProvider) {
    this.shopsRepoProvider = shopsRepoProvider;
    this.customerMessagesRepoProvider = customerMessagesRepoProvider;
  }

  @Override
  public MessagesViewModel get() {
    // Arguments follow the constructor order: shops first, then customer messages.
    return newInstance(shopsRepoProvider.get(), customerMessagesRepoProvider.get());
  }

  public static MessagesViewModel_Factory create(Provider<ShopsRepository> shopsRepoProvider,
      Provider<CustomerMessagesRepository> customerMessagesRepoProvider) {
    return new MessagesViewModel_Factory(shopsRepoProvider, customerMessagesRepoProvider);
  }

  public static MessagesViewModel newInstance(ShopsRepository shopsRepo,
      CustomerMessagesRepository customerMessagesRepo) {
    return new MessagesViewModel(shopsRepo, customerMessagesRepo);
  }
}
