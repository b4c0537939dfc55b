/*
 * Supplies a DeviceManager to the Dagger graph by pulling a Context and a DataNotifier from their
 * providers on each get call and passing them to AppModule's provideDeviceManager. The static
 * provideDeviceManager can also be called directly with ready values, and create only wraps the
 * two providers.
 */
package kr.co.melneren.pllic.tableorder.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;
import kr.co.melneren.pllic.tableorder.core.device.DeviceManager;

public final class AppModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DataNotifier> dataNotifierProvider;

  public AppModule_ProvideDeviceManagerFactory(Provider<Context> contextProvider,
      Provider<DataNotifier> dataNotifierProvider) {
    this.contextProvider = contextProvider;
    this.dataNotifierProvider = dataNotifierProvider;
  }

  @Override
  public DeviceManager get() {
    // This class keeps no instance, so whether callers share one manager depends on how the
    // providers are scoped.
    return provideDeviceManager(contextProvider.get(), dataNotifierProvider.get());
  }

  public static AppModule_ProvideDeviceManagerFactory create(Provider<Context> contextProvider,
      Provider<DataNotifier> dataNotifierProvider) {
    return new AppModule_ProvideDeviceManagerFactory(contextProvider, dataNotifierProvider);
  }

  public static DeviceManager provideDeviceManager(Context context, DataNotifier dataNotifier) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceManager(context, dataNotifier));
  }
}
