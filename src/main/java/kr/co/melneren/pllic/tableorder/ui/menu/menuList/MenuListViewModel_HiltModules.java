/*
 * Registers MenuListViewModel for Hilt's view-model lookup. BindsModule puts it into a map under
 * its fully qualified class name, while KeyModule adds that same name to a key set.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuListViewModel_HiltModules {
  private MenuListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string from KeyModule.provide so that the map entry and
     * the key-set entry refer to the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MenuListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListViewModel";
    }
  }
}
