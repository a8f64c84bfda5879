/*
 * Declares the single method, injectSettingFragment, through which an implementing Hilt component
 * fills a SettingFragment's injected members.
 */
package com.prilavia.metapass.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
