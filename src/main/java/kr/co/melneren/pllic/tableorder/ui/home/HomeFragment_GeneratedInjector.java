/*
 * Declares one void method that takes a HomeFragment, for implementers to supply.
 */
package kr.co.melneren.pllic.tableorder.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
