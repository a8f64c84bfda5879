/*
 * Declares one method that injects dependencies into a given RecoveryEmailFragment.
 */
package com.prilavia.metapass.recovery;

public interface RecoveryEmailFragment_GeneratedInjector {
  void injectRecoveryEmailFragment(RecoveryEmailFragment recoveryEmailFragment);
}
