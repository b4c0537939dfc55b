/*
 * Declares the one method through which a component injects an OrderHistoryFragment instance.
 */
package kr.co.melneren.pllic.tableorder.ui.orderHistory;

public interface OrderHistoryFragment_GeneratedInjector {
  void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment);
}
