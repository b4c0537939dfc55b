/*
 * Registers TalkViewModel with Hilt's ViewModel lookup: BindsModule adds the instance to the
 * ViewModel map under a string key, and KeyModule adds that same key to the key set.
 */
package kr.co.melneren.pllic.tableorder.ui.talk;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TalkViewModel_HiltModules {
  private TalkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("kr.co.melneren.pllic.tableorder.ui.talk.TalkViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TalkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {

      return "kr.co.melneren.pllic.tableorder.ui.talk.TalkViewModel";
    }
  }
}
