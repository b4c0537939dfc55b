/*
 * Supplies a DataNotifier by asking DataModule for one on every get call; the factory takes no
 * inputs, so create returns one shared instance.
 */
package kr.co.melneren.pllic.tableorder.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kr.co.melneren.pllic.tableorder.core.DataNotifier;

public final class DataModule_ProvideDataNotifierFactory implements Factory<DataNotifier> {
  @Override
  public DataNotifier get() {
    return provideDataNotifier();
  }

  public static DataModule_ProvideDataNotifierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DataNotifier provideDataNotifier() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDataNotifier());
  }

  /**
   * The holder class defers building that single factory until create first touches it, relying on
   * JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final DataModule_ProvideDataNotifierFactory INSTANCE = new DataModule_ProvideDataNotifierFactory();
  }
}
