/*
 * Supplies TableSelectRepository instances made from three dependencies: the local database
 * manager, the data store manager and the socket connection. get fetches a value from each
 * provider, in that order, and forwards them through the static method to
 * RepositoryModule.provideTableSelectRepository. Callers that already hold all three can call the
 * static method directly. The factory holds no repository of its own, so each get goes back to the
 * module.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.TableSelectRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a TableSelectRepository.
 */
public final class RepositoryModule_ProvideTableSelectRepositoryFactory implements Factory<TableSelectRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * The constructor only saves the providers; nothing is created until get is called.
   */
  public RepositoryModule_ProvideTableSelectRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public TableSelectRepository get() {
    return provideTableSelectRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideTableSelectRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideTableSelectRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static TableSelectRepository provideTableSelectRepository(LocalDBManager localDBManager, DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // If the module yields null, this throws a NullPointerException rather than passing null on.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTableSelectRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
