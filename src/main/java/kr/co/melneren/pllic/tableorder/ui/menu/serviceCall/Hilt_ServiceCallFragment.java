package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.UnsafeCasts;

import kr.co.melneren.pllic.tableorder.ui.base.HiltBaseFragment;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_ServiceCallFragment<T extends ViewBinding> extends HiltBaseFragment<T> {
  Hilt_ServiceCallFragment() {
    super();
  }

  @Override
  protected void injectFragment(Object component) {
    ((ServiceCallFragment_GeneratedInjector) component).injectServiceCallFragment(UnsafeCasts.<ServiceCallFragment>unsafeCast(this));
  }
}
