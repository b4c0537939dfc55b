/*
 * Makes OrderHistoryViewModel available to Hilt's view model lookup, keyed by its fully qualified
 * class name. BindsModule binds the view model into the HiltViewModelMap under that key, and
 * KeyModule contributes the same string to the key set. The two literals must match exactly, or
 * the entry in the map and the key in the set will not line up.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderHistoryViewModel_HiltModules {
  private OrderHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.orderHistory.OrderHistoryViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OrderHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "kr.co.melneren.pllic.tableorder.ui.orderHistory.OrderHistoryViewModel";
    }
  }
}
