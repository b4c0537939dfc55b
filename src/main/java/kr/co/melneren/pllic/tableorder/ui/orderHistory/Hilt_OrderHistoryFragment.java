package kr.co.melneren.pllic.tableorder.ui.orderHistory;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import kr.co.melneren.pllic.tableorder.ui.base.HiltBaseFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_OrderHistoryFragment<T extends ViewBinding> extends HiltBaseFragment<T> {
  Hilt_OrderHistoryFragment() {
    super();
  }

  @Override
  protected void injectFragment(Object component) {
    ((OrderHistoryFragment_GeneratedInjector) component).injectOrderHistoryFragment(UnsafeCasts.<OrderHistoryFragment>unsafeCast(this));
  }
}
