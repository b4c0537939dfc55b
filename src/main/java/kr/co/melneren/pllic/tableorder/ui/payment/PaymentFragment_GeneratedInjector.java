/*
 * Declares the one method through which a component injects a PaymentFragment instance.
 */
package kr.co.melneren.pllic.tableorder.ui.payment;

public interface PaymentFragment_GeneratedInjector {
  void injectPaymentFragment(PaymentFragment paymentFragment);
}
