/*
 * Builds MenuListRepository instances for Dagger from three dependencies: the local database
 * manager, the data store manager and the socket connection. get reads each provider in that order
 * and passes the three values to RepositoryModule.provideMenuListRepository through the static
 * method. Callers that already hold the dependencies can use that static method directly. Nothing
 * is cached, so each get call reads all three providers again.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.MenuListRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a MenuListRepository.
 */
public final class RepositoryModule_ProvideMenuListRepositoryFactory implements Factory<MenuListRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * The providers are stored, not their values, so nothing is built until get is called.
   */
  public RepositoryModule_ProvideMenuListRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public MenuListRepository get() {
    return provideMenuListRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideMenuListRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideMenuListRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static MenuListRepository provideMenuListRepository(LocalDBManager localDBManager, DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // Arguments go to the module in the order database manager, data store manager, socket
    // connection. A null repository throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMenuListRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
