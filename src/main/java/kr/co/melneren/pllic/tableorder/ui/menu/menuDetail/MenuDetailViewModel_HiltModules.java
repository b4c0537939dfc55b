/*
 * Registers MenuDetailViewModel for Hilt's view-model lookup. BindsModule binds it into a map
 * keyed by its fully qualified class name, and KeyModule adds the identical name to a key set.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuDetailViewModel_HiltModules {
  private MenuDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key equal to the string returned by KeyModule.provide; a mismatch would break the
     * pairing between map entry and key.
     */
    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MenuDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.MenuDetailViewModel";
    }
  }
}
