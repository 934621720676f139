/*
 * Builds ReceiptsViewModel instances for Dagger from five repository providers: shop bills,
 * receipts, shops, customer chats and customer messages. create and the constructor only store the
 * providers, so nothing is resolved when the factory is made. Each get pulls one value from every
 * provider and hands them, in constructor order, to newInstance.
 */
package app.valvovel.android.viewmodels;

import app.valvovel.android.room.repos.CustomerChatsRepository;
import app.valvovel.android.room.repos.CustomerMessagesRepository;
import app.valvovel.android.room.repos.ReceiptsRepository;
import app.valvovel.android.room.repos.ShopBillsRepository;
import app.valvovel.android.room.repos.ShopsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptsViewModel_Factory implements Factory<ReceiptsViewModel> {
  /**
   * Fields hold providers rather than repositories, so each dependency is requested on every get
   * call and not once when the factory is created.
   */
  private final Provider<ShopBillsRepository> shopBillsRepoProvider;

  private final Provider<ReceiptsRepository> receiptsRepoProvider;

  private final Provider<ShopsRepository> shopsRepoProvider;

  private final Provider<CustomerChatsRepository> customerChatsRepoProvider;

  private final Provider<CustomerMessagesRepository> customerMessagesRepoProvider;

  public ReceiptsViewModel_Factory(Provider<ShopBillsRepository> shopBillsRepoProvider,
      Provider<ReceiptsRepository> receiptsRepoProvider,
      Provider<ShopsRepository> shopsRepoProvider,
      Provider<CustomerChatsRepository> customerChatsRepoProvider,
      Provider<CustomerMessagesRepository> customerMessagesRepoProvider) {
    this.shopBillsRepoProvider = shopBillsRepoProvider;
    this.receiptsRepoProvider = receiptsRepoProvider;
    this.shopsRepoProvider = shopsRepoProvider;
    this.customerChatsRepoProvider = customerChatsRepoProvider;
    this.customerMessagesRepoProvider = customerMessagesRepoProvider;
  }

  @Override
  public ReceiptsViewModel get() {
    // Every call asks each provider again, so a provider that is not scoped yields new
    // repositories for each view model built.
    return newInstance(shopBillsRepoProvider.get(), receiptsRepoProvider.get(), shopsRepoProvider.get(), customerChatsRepoProvider.get(), customerMessagesRepoProvider.get());
  }

  public static ReceiptsViewModel_Factory create(
      Provider<ShopBillsRepository> shopBillsRepoProvider,
      Provider<ReceiptsRepository> receiptsRepoProvider,
      Provider<ShopsRepository> shopsRepoProvider,
      Provider<CustomerChatsRepository> customerChatsRepoProvider,
      Provider<CustomerMessagesRepository> customerMessagesRepoProvider) {
    return new ReceiptsViewModel_Factory(shopBillsRepoProvider, receiptsRepoProvider, shopsRepoProvider, customerChatsRepoProvider, customerMessagesRepoProvider);
  }

  /**
   * Direct construction path that skips the providers; the caller must supply all five
   * repositories in this order.
   */
  public static ReceiptsViewModel newInstance(ShopBillsRepository shopBillsRepo,
      ReceiptsRepository receiptsRepo, ShopsRepository shopsRepo,
      CustomerChatsRepository customerChatsRepo, CustomerMessagesRepository customerMessagesRepo) {
    return new ReceiptsViewModel(shopBillsRepo, receiptsRepo, shopsRepo, customerChatsRepo, customerMessagesRepo);
  }
}
