/*
 * Builds PaymentRepository instances for Dagger from the local database manager, the data store
 * manager and the socket connection. get reads the three providers in that order and passes the
 * values to RepositoryModule.providePaymentRepository through the static method, which also serves
 * callers that already have the dependencies. The factory stores no repository, so each get call
 * repeats the whole path.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.PaymentRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a PaymentRepository.
 */
public final class RepositoryModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * Holding providers rather than values delays building the dependencies until get runs.
   */
  public RepositoryModule_ProvidePaymentRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository(localDBManagerProvider.get(), dataStoreManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvidePaymentRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<DataStoreManager> dataStoreManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvidePaymentRepositoryFactory(localDBManagerProvider, dataStoreManagerProvider, socketConnectionProvider);
  }

  public static PaymentRepository providePaymentRepository(LocalDBManager localDBManager, DataStoreManager dataStoreManager, SocketConnection socketConnection) {
    // The argument order must match the module method. A null result throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePaymentRepository(localDBManager, dataStoreManager, socketConnection));
  }
}
