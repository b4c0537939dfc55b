/*
 * Gives the graph a LocalDatabase by passing the provided Context to DataModule.provideDatabase.
 * This factory keeps no instance, so each get call asks the provider and the module again.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.database.LocalDatabase;

/**
 * Supplies the Room database that the module builds under a lock on LocalDatabase.
 */
public final class DataModule_ProvideDatabaseFactory implements Factory<LocalDatabase> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // The context provider is read on each call.
    return provideDatabase(contextProvider.get());
  }

  public static DataModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideDatabaseFactory(contextProvider);
  }

  public static LocalDatabase provideDatabase(Context context) {
    // A null database from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDatabase(context));
  }
}
