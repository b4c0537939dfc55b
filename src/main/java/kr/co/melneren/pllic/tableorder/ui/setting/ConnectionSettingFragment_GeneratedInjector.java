/*
 * Declares the one method through which a component injects a ConnectionSettingFragment instance.
 */
package kr.co.melneren.pllic.tableorder.ui.setting;

public interface ConnectionSettingFragment_GeneratedInjector {
  void injectConnectionSettingFragment(ConnectionSettingFragment connectionSettingFragment);
}
