/*
 * Supplies TalkRepository instances from two dependencies, the local database manager and the
 * socket connection; no data store manager is used. get reads both providers and passes their
 * values through the static method to RepositoryModule.provideTalkRepository. Nothing is cached,
 * so each get call repeats the lookup.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.data.repository.TalkRepository;
import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.network.SocketConnection;

/**
 * Supplies a TalkRepository from the database manager and the socket.
 */
public final class RepositoryModule_ProvideTalkRepositoryFactory implements Factory<TalkRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  private final Provider<SocketConnection> socketConnectionProvider;

  /**
   * Only the providers are saved; their values are taken on each get.
   */
  public RepositoryModule_ProvideTalkRepositoryFactory(Provider<LocalDBManager> localDBManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
    this.socketConnectionProvider = socketConnectionProvider;
  }

  @Override
  public TalkRepository get() {
    return provideTalkRepository(localDBManagerProvider.get(), socketConnectionProvider.get());
  }

  public static RepositoryModule_ProvideTalkRepositoryFactory create(Provider<LocalDBManager> localDBManagerProvider, Provider<SocketConnection> socketConnectionProvider) {
    return new RepositoryModule_ProvideTalkRepositoryFactory(localDBManagerProvider, socketConnectionProvider);
  }

  public static TalkRepository provideTalkRepository(LocalDBManager localDBManager, SocketConnection socketConnection) {
    // A null from the module throws here instead of reaching an injected field.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTalkRepository(localDBManager, socketConnection));
  }
}
