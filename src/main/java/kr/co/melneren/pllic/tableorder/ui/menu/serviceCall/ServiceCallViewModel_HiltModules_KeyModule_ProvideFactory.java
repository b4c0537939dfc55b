/*
 * Exposes KeyModule.provide as a Factory of String. One shared instance lives in InstanceHolder
 * and is created the first time create touches that holder class.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ServiceCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null; provide returns a constant
   * literal, so the check never fails here.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ServiceCallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ServiceCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ServiceCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
