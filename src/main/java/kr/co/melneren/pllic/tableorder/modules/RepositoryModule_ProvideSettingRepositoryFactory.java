/*
 * Builds SettingRepository instances from the local database manager, the data store manager and
 * the socket connection. Each get reads the three providers in that order and passes the results
 * to RepositoryModule.provideSettingRepository through the static method, which can also be called
 * with objects already at hand. Since nothing is cached, repeated get calls reach the module each
 * time.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.SettingRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a SettingRepository.
 */
public final class RepositoryModule_ProvideSettingRepositoryFactory implements Factory<SettingRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * Only providers are kept, so the dependencies are built lazily, at get time.
   */
  public RepositoryModule_ProvideSettingRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public SettingRepository get() {
    return provideSettingRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideSettingRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideSettingRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static SettingRepository provideSettingRepository(LocalDBManager localDBManager, DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // Argument order follows the module method; a null repository throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSettingRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
