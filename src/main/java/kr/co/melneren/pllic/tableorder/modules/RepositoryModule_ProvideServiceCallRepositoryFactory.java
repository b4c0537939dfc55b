/*
 * Supplies ServiceCallRepository instances built from three dependencies: the local database
 * manager, the data store manager and the socket connection. get pulls one value from each
 * provider, in that order, and passes them through the static method to
 * RepositoryModule.provideServiceCallRepository. Callers that already hold the three objects can
 * call that method directly. No instance is kept between calls.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.ServiceCallRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a ServiceCallRepository.
 */
public final class RepositoryModule_ProvideServiceCallRepositoryFactory implements Factory<ServiceCallRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * The providers are only stored here; none is read until get.
   */
  public RepositoryModule_ProvideServiceCallRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public ServiceCallRepository get() {
    return provideServiceCallRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideServiceCallRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideServiceCallRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static ServiceCallRepository provideServiceCallRepository(LocalDBManager localDBManager, DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // Null from the module becomes a NullPointerException, so callers never receive a null
    // repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideServiceCallRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
