/*
 * Builds a MenuImageProcessor.Requester from the same two inputs the loader factory uses, a
 * Context and a DataStoreManager. On get, both providers are read and their values handed to
 * DataModule's provideImageRequester. The create method only wraps the providers, and the static
 * method lets callers skip them.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataStoreManager;
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor;

public final class DataModule_ProvideImageRequesterFactory implements Factory<MenuImageProcessor.Requester> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public DataModule_ProvideImageRequesterFactory(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public MenuImageProcessor.Requester get() {
    // Context is fetched before DataStoreManager, matching the argument order of
    // provideImageRequester; nothing is cached between calls.
    return provideImageRequester(contextProvider.get(), dataStoreManagerProvider.get());
  }

  public static DataModule_ProvideImageRequesterFactory create(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new DataModule_ProvideImageRequesterFactory(contextProvider, dataStoreManagerProvider);
  }

  public static MenuImageProcessor.Requester provideImageRequester(Context context, DataStoreManager dataStoreManager) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideImageRequester(context, dataStoreManager));
  }
}
