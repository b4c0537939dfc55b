/*
 * Builds ServiceCallViewModel objects from two providers, one for DataNotifier and one for
 * ServiceCallRepository. The static create method wraps the providers in a factory. Each call to
 * get asks both providers for a value and passes them to newInstance, which calls the view model
 * constructor.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.ServiceCallRepository;

public final class ServiceCallViewModel_Factory implements Factory<ServiceCallViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<ServiceCallRepository> repoProvider;

  public ServiceCallViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<ServiceCallRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public ServiceCallViewModel get() {
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static ServiceCallViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<ServiceCallRepository> repoProvider) {
    return new ServiceCallViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  /**
   * Usable without any providers when both dependencies are already in hand; arguments go to the
   * constructor notifier first, repository second.
   */
  public static ServiceCallViewModel newInstance(DataNotifier dataNotifier,
      ServiceCallRepository repo) {
    return new ServiceCallViewModel(dataNotifier, repo);
  }
}
