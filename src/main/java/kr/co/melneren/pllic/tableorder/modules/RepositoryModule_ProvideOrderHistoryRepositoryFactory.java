/*
 * Supplies OrderHistoryRepository instances built from two dependencies, the data store manager
 * and the socket connection; no LocalDBManager is involved. get reads both providers and hands the
 * values to RepositoryModule.provideOrderHistoryRepository through the static method, which
 * callers holding both objects can also use directly.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.OrderHistoryRepository;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies an OrderHistoryRepository from the data store and the socket.
 */
public final class RepositoryModule_ProvideOrderHistoryRepositoryFactory implements Factory<OrderHistoryRepository> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * Only the providers are kept. Their values are fetched on each get, so the module is asked for
   * a repository every time.
   */
  public RepositoryModule_ProvideOrderHistoryRepositoryFactory(Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public OrderHistoryRepository get() {
    return provideOrderHistoryRepository(dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideOrderHistoryRepositoryFactory create(Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideOrderHistoryRepositoryFactory(dataStoreManagerProvider, socketConnectionProvider);
  }

  public static OrderHistoryRepository provideOrderHistoryRepository(DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // A null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrderHistoryRepository(dataStoreManager, socketConnection));
  }
}
