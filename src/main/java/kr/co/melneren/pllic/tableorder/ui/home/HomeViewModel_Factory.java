/*
 * Builds HomeViewModel instances. get fetches a DataNotifier and a HomeRepository from their
 * providers and passes them to newInstance, which calls the constructor; create merely wraps the
 * two providers.
 */
package kr.co.melneren.pllic.tableorder.ui.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.HomeRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<HomeRepository> repoProvider;

  public HomeViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<HomeRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public HomeViewModel get() {
    // A new view model is returned on each call; the providers alone decide whether the
    // dependencies are shared between instances.
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<HomeRepository> repoProvider) {
    return new HomeViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  // Parameter order follows the HomeViewModel constructor: notifier first, repository second.
  public static HomeViewModel newInstance(DataNotifier dataNotifier, HomeRepository repo) {
    return new HomeViewModel(dataNotifier, repo);
  }
}
