/*
 * Builds MenuListViewModel instances. get resolves a DataNotifier and a MenuListRepository from
 * their providers and forwards them to newInstance, which calls the constructor. create only keeps
 * the providers until get is called.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuListRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuListViewModel_Factory implements Factory<MenuListViewModel> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<MenuListRepository> repoProvider;

  public MenuListViewModel_Factory(Provider<DataNotifier> dataNotifierProvider,
      Provider<MenuListRepository> repoProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MenuListViewModel get() {
    // Each call yields a new view model built from freshly requested dependencies.
    return newInstance(dataNotifierProvider.get(), repoProvider.get());
  }

  public static MenuListViewModel_Factory create(Provider<DataNotifier> dataNotifierProvider,
      Provider<MenuListRepository> repoProvider) {
    return new MenuListViewModel_Factory(dataNotifierProvider, repoProvider);
  }

  // Parameter order mirrors the MenuListViewModel constructor; it is usable directly when both
  // dependencies are already available.
  public static MenuListViewModel newInstance(DataNotifier dataNotifier, MenuListRepository repo) {
    return new MenuListViewModel(dataNotifier, repo);
  }
}
