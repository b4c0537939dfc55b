/*
 * Contract for injecting PllicTableOrderApplication's fields, which SingletonC implements, so the
 * application is injected from the root graph.
 */
package kr.co.melneren.pllic.tableorder;

public interface PllicTableOrderApplication_GeneratedInjector {
  void injectPllicTableOrderApplication(PllicTableOrderApplication pllicTableOrderApplication);
}
