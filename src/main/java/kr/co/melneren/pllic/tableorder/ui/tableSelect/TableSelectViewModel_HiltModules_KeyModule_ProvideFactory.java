/*
 * Wraps KeyModule.provide as a Factory of the TableSelectViewModel key; every create call returns
 * the same instance, and provide throws if the module returns null.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TableSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TableSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TableSelectViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The static nested holder creates the singleton lazily, on first access.
   */
  private static final class InstanceHolder {
    private static final TableSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TableSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
