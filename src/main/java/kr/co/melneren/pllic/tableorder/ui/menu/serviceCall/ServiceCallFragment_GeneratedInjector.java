/*
 * Declares the one method through which a component injects a ServiceCallFragment instance.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.serviceCall;

public interface ServiceCallFragment_GeneratedInjector {
  void injectServiceCallFragment(ServiceCallFragment serviceCallFragment);
}
