/*
 * Supplies a SocketConnection built from three dependencies: a DataNotifier, a LocalDBManager and
 * a DataStoreManager. Each get reads all three providers in that order and passes the values to
 * NetworkModule's provideSocketConnection, returning its non-null result. SocketConnection is the
 * type the home and main repository factories here take through their providers.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

public final class NetworkModule_ProvideSocketConnectionFactory implements Factory<SocketConnection> {
  private final Provider<DataNotifier> dataNotifierProvider;

  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  public NetworkModule_ProvideSocketConnectionFactory(
      Provider<DataNotifier> dataNotifierProvider,
      Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreProvider) {
    this.dataNotifierProvider = dataNotifierProvider;
    this.localDBManagerProvider = localDBManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SocketConnection get() {
    // All three providers are read each time get runs, and the factory keeps no instance, so
    // whether callers share one connection depends on how the providers are scoped.
    return provideSocketConnection(dataNotifierProvider.get(), localDBManagerProvider.get(), dataStoreProvider.get());
  }

  public static NetworkModule_ProvideSocketConnectionFactory create(
      Provider<DataNotifier> dataNotifierProvider, Provider<LocalDBManager> localDBManagerProvider,
      Provider<DataStoreManager> dataStoreProvider) {
    return new NetworkModule_ProvideSocketConnectionFactory(dataNotifierProvider, localDBManagerProvider, dataStoreProvider);
  }

  public static SocketConnection provideSocketConnection(DataNotifier dataNotifier,
      LocalDBManager localDBManager, DataStoreManager dataStore) {
    // A null result from NetworkModule is turned into NullPointerException rather than handed on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSocketConnection(dataNotifier, localDBManager, dataStore));
  }
}
