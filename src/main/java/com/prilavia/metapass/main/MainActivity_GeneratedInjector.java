/*
 * Declares one method that injects dependencies into a given MainActivity.
 */
package com.prilavia.metapass.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
