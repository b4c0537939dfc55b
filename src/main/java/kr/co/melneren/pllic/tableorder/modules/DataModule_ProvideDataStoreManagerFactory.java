/*
 * Builds DataStoreManager instances for the graph: get takes a Context from the provider and
 * passes it through provideDataStoreManager to DataModule. No instance is kept, so every get call
 * reaches the module again.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;

/**
 * Supplies the DataStoreManager that holds the app settings.
 */
public final class DataModule_ProvideDataStoreManagerFactory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideDataStoreManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    return provideDataStoreManager(contextProvider.get());
  }

  public static DataModule_ProvideDataStoreManagerFactory create(Provider<Context> contextProvider) {
    return new DataModule_ProvideDataStoreManagerFactory(contextProvider);
  }

  public static DataStoreManager provideDataStoreManager(Context context) {
    // Throws a NullPointerException if the module returns null, so this method never returns null.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDataStoreManager(context));
  }
}
