package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import kr.co.melneren.pllic.tableorder.ui.base.HiltBaseFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_MenuDetailFragment<T extends ViewBinding> extends HiltBaseFragment<T> {
  Hilt_MenuDetailFragment() {
    super();
  }

  @Override
  protected void injectFragment(Object component) {
    ((MenuDetailFragment_GeneratedInjector) component).injectMenuDetailFragment(UnsafeCasts.<MenuDetailFragment>unsafeCast(this));
  }
}
