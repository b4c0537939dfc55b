/*
 * Builds a MenuImageProcessor.Loader for injection: get reads a Context and a DataStoreManager
 * from their providers and passes both to DataModule's provideImageLoader. The static
 * provideImageLoader takes the two values directly, and create simply stores the providers in a
 * new factory.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

public final class DataModule_ProvideImageLoaderFactory implements Factory<MenuImageProcessor.Loader> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public DataModule_ProvideImageLoaderFactory(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public MenuImageProcessor.Loader get() {
    // Both providers are read on every call and the result is not kept here, so each get asks the
    // module again.
    return provideImageLoader(contextProvider.get(), dataStoreManagerProvider.get());
  }

  public static DataModule_ProvideImageLoaderFactory create(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new DataModule_ProvideImageLoaderFactory(contextProvider, dataStoreManagerProvider);
  }

  public static MenuImageProcessor.Loader provideImageLoader(Context context, DataStoreManager dataStoreManager) {
    // A null result from the module becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideImageLoader(context, dataStoreManager));
  }
}
