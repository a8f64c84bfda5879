/*
 * Declares one method that injects dependencies into a given RecoveryPasswordFragment.
 */
package com.prilavia.metapass.recovery;

public interface RecoveryPasswordFragment_GeneratedInjector {
  void injectRecoveryPasswordFragment(RecoveryPasswordFragment recoveryPasswordFragment);
}
