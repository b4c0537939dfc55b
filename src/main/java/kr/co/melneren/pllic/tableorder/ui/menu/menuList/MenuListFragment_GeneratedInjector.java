/*
 * Declares one method that accepts a MenuListFragment so its injectable members can be filled in.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList;

public interface MenuListFragment_GeneratedInjector {
  void injectMenuListFragment(MenuListFragment menuListFragment);
}
