/*
 * Supplies a HomeRepository assembled from a LocalDBManager, a DataStoreManager and a
 * SocketConnection. get reads the three providers and hands their values to RepositoryModule's
 * provideHomeRepository, and create stores the providers in a new factory. The static
 * provideHomeRepository takes ready values, so a caller can build the repository without
 * providers.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.HomeRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

public final class RepositoryModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The argument order here is local DB, data store, then socket; the main repository factory puts
   * the socket before the data store, so check the order when calling either static method.
   */
  private final Provider<SocketConnection> socketConnectionProvider;

  public RepositoryModule_ProvideHomeRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public HomeRepository get() {
    // Providers are read in constructor order and the result is not cached, so every get asks the
    // module anew.
    return provideHomeRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideHomeRepositoryFactory create(
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideHomeRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static HomeRepository provideHomeRepository(LocalDBManager localDBManager,
      DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // A null from the module surfaces as NullPointerException via checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideHomeRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
