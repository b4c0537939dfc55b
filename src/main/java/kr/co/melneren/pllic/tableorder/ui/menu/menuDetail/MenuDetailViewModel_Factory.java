/*
 * Builds MenuDetailViewModel instances. get resolves a DataNotifier and a MenuDetailRepository
 * from their providers and forwards them to newInstance, which invokes the constructor. create
 * only stores the providers, so no dependency is resolved before get.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuDetailRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuDetailViewModel_Factory implements Factory<MenuDetailViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<MenuDetailRepository> repoProvider;

  public MenuDetailViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<MenuDetailRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MenuDetailViewModel get() {
    // Returns a fresh view model on each call; no instance is retained by this factory.
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static MenuDetailViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<MenuDetailRepository> repoProvider) {
    return new MenuDetailViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  // Argument order must match the MenuDetailViewModel constructor; it also serves callers that
  // already hold both dependencies.
  public static MenuDetailViewModel newInstance(DataNotifier dataNotifier,
      MenuDetailRepository repo) {
    return new MenuDetailViewModel(dataNotifier, repo);
  }
}
