/*
 * Supplies PaymentViewModel objects built from a DataNotifier provider and a PaymentRepository
 * provider. create stores both providers in a new factory. On each get call, the factory requests
 * one value from each provider and passes them to newInstance, which runs the PaymentViewModel
 * constructor.
 */
package kr.co.melneren.pllic.tableorder.ui.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<PaymentRepository> repoProvider;

  public PaymentViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<PaymentRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public PaymentViewModel get() {
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static PaymentViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<PaymentRepository> repoProvider) {
    return new PaymentViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  /**
   * Builds the view model directly from ready-made dependencies; the argument order follows the
   * constructor, notifier then repository.
   */
  public static PaymentViewModel newInstance(DataNotifier dataNotifier, PaymentRepository repo) {
    return new PaymentViewModel(dataNotifier, repo);
  }
}
