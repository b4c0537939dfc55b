/*
 * Declares one method that accepts a MenuDetailFragment so its injectable members can be filled
 * in.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail;

public interface MenuDetailFragment_GeneratedInjector {
  void injectMenuDetailFragment(MenuDetailFragment menuDetailFragment);
}
