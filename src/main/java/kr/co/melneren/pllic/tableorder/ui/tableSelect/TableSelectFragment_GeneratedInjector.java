/*
 * Declares the one method through which a TableSelectFragment receives its injected members.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect;

public interface TableSelectFragment_GeneratedInjector {
  void injectTableSelectFragment(TableSelectFragment tableSelectFragment);
}
