/*
 * Creates OrderHistoryViewModel objects from a DataNotifier provider and an OrderHistoryRepository
 * provider. The static create method stores both providers in a new factory. Every get call asks
 * each provider for a value and forwards the pair to newInstance, which invokes the view model
 * constructor directly.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.OrderHistoryRepository;

public final class OrderHistoryViewModel_Factory implements Factory<OrderHistoryViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<OrderHistoryRepository> repoProvider;

  public OrderHistoryViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<OrderHistoryRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public OrderHistoryViewModel get() {
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static OrderHistoryViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<OrderHistoryRepository> repoProvider) {
    return new OrderHistoryViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers,
   * passing the notifier first and the repository second.
   */
  public static OrderHistoryViewModel newInstance(DataNotifier dataNotifier,
      OrderHistoryRepository repo) {
    return new OrderHistoryViewModel(dataNotifier, repo);
  }
}
