/*
 * Turns a LocalDatabase into a LocalDBManager for injection: get pulls the database from its
 * provider and passes it to DataModule's provideLocalDBManager. LocalDBManager is the type the
 * socket connection and repository factories here take through their providers.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.database.LocalDBManager;
import kr.co.melneren.pllic.tableorder.core.database.LocalDatabase;

public final class DataModule_ProvideLocalDBManagerFactory implements Factory<LocalDBManager> {
  private final Provider<LocalDatabase> databaseProvider;

  public DataModule_ProvideLocalDBManagerFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalDBManager get() {
    return provideLocalDBManager(databaseProvider.get());
  }

  public static DataModule_ProvideLocalDBManagerFactory create(
      Provider<LocalDatabase> databaseProvider) {
    return new DataModule_ProvideLocalDBManagerFactory(databaseProvider);
  }

  public static LocalDBManager provideLocalDBManager(LocalDatabase database) {
    // Throws NullPointerException if the module returns null, so dependents never get a null
    // manager.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLocalDBManager(database));
  }
}
