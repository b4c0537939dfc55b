/*
 * Supplies a MenuDetailRepository from a LocalDBManager and a DataStoreManager, without the socket
 * connection that the home and main repository factories take. get reads both providers and
 * delegates to RepositoryModule's provideMenuDetailRepository, while create only stores the
 * providers.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuDetailRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;

public final class RepositoryModule_ProvideMenuDetailRepositoryFactory implements Factory<MenuDetailRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public RepositoryModule_ProvideMenuDetailRepositoryFactory(
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public MenuDetailRepository get() {
    // The local DB manager is read before the data store manager, matching the module method's
    // parameter order; no result is kept between calls.
    return provideMenuDetailRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get());
  }

  public static RepositoryModule_ProvideMenuDetailRepositoryFactory create(
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new RepositoryModule_ProvideMenuDetailRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider);
  }

  public static MenuDetailRepository provideMenuDetailRepository(LocalDBManager localDBManager,
      DataStoreManager dataStoreManager) {
    // Throws NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMenuDetailRepository(localDBManager, dataStoreManager));
  }
}
