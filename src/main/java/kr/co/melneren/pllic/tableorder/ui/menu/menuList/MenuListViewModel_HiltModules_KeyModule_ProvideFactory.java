/*
 * Exposes the MenuListViewModel key string as a Factory. get delegates to the static provide,
 * which calls KeyModule.provide and fails via Preconditions if the result is null.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, since the factory carries no state.
  public static MenuListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MenuListViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class creates INSTANCE lazily, on the first call to create.
  private static final class InstanceHolder {
    private static final MenuListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MenuListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
