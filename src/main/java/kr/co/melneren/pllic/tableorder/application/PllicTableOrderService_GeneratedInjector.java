/*
 * Declares one method that takes a PllicTableOrderService, the entry point for injecting its
 * members.
 */
package kr.co.melneren.pllic.tableorder.application;

public interface PllicTableOrderService_GeneratedInjector {
  void injectPllicTableOrderService(PllicTableOrderService pllicTableOrderService);
}
