/*
 * Supplies a LogRepository that depends only on a LocalDBManager: get reads that provider and
 * delegates to RepositoryModule's provideLogRepository.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.ui.setting.log.LogRepository;

public final class RepositoryModule_ProvideLogRepositoryFactory implements Factory<LogRepository> {
  private final Provider<LocalDBManager> localDBManagerProvider;

  public RepositoryModule_ProvideLogRepositoryFactory(
      Provider<LocalDBManager> localDBManagerProvider) {
    this.localDBManagerProvider = localDBManagerProvider;
  }

  @Override
  public LogRepository get() {
    // The factory holds no state beyond the provider, so each call returns whatever the module
    // builds from the current manager.
    return provideLogRepository(localDBManagerProvider.get());
  }

  public static RepositoryModule_ProvideLogRepositoryFactory create(
      Provider<LocalDBManager> localDBManagerProvider) {
    return new RepositoryModule_ProvideLogRepositoryFactory(localDBManagerProvider);
  }

  public static LogRepository provideLogRepository(LocalDBManager localDBManager) {
    // checkNotNullFromProvides guarantees a non-null result or throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideLogRepository(localDBManager));
  }
}
