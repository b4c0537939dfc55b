/*
 * Declares the one method through which a LogPaymentResultFragment receives its injected members.
 */
package kr.co.melneren.pllic.tableorder.ui.setting.log;

public interface LogPaymentResultFragment_GeneratedInjector {
  void injectLogPaymentResultFragment(LogPaymentResultFragment logPaymentResultFragment);
}
