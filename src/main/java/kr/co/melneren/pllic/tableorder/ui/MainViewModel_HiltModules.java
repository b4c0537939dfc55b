/*
 * Registers MainViewModel for Hilt's view-model lookup. BindsModule places it in a map keyed by
 * its fully qualified class name, and KeyModule adds that same name to a key set.
 */
package kr.co.melneren.pllic.tableorder.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by provide must stay identical, or the two
     * registrations would not match.
     */
    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.MainViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "kr.co.melneren.pllic.tableorder.ui.MainViewModel";
    }
  }
}
