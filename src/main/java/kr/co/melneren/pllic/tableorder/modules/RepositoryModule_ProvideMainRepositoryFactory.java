/*
 * Supplies a MainRepository from a LocalDBManager, a SocketConnection and a DataStoreManager. get
 * pulls all three from their providers and passes them, in that order, to RepositoryModule's
 * provideMainRepository. create wraps the providers, and the static method accepts plain values.
 * It uses the same three inputs as the home repository factory, but with the socket connection
 * ahead of the data store manager.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.data.repository.MainRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

public final class RepositoryModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public RepositoryModule_ProvideMainRepositoryFactory(
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<SocketConnection> socketConnectionProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public MainRepository get() {
    // Each get reads all three providers and asks the module again; nothing is cached in the
    // factory.
    return provideMainRepository(localDBManagerProvider.get(), socketConnectionProvider.get(), dataStoreManagerProvider.get());
  }

  public static RepositoryModule_ProvideMainRepositoryFactory create(
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<SocketConnection> socketConnectionProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new RepositoryModule_ProvideMainRepositoryFactory(localDBManagerProvider, socketConnectionProvider, dataStoreManagerProvider);
  }

  public static MainRepository provideMainRepository(LocalDBManager localDBManager,
      SocketConnection socketConnection, DataStoreManager dataStoreManager) {
    // A null from the module is converted to NullPointerException, so injection sites never see
    // null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideMainRepository(localDBManager, socketConnection, dataStoreManager));
  }
}
