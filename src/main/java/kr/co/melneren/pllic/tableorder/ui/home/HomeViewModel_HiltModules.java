/*
 * Registers HomeViewModel for Hilt's view-model lookup. BindsModule binds it into a map under its
 * fully qualified class name, and KeyModule contributes the same name to a key set.
 */
package kr.co.melneren.pllic.tableorder.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string from provide must match exactly for the two entries to
     * correspond.
     */
    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.home.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "kr.co.melneren.pllic.tableorder.ui.home.HomeViewModel";
    }
  }
}
