/*
 * Exposes KeyModule's TalkViewModel key as a Factory; create always hands out one shared instance,
 * and provide throws if the module returns null.
 */
package kr.co.melneren.pllic.tableorder.ui.talk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TalkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TalkViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance only when create is first called.
   */
  private static final class InstanceHolder {
    private static final TalkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TalkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
