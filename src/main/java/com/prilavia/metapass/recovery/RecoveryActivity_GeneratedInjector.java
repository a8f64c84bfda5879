/*
 * Declares one method that injects dependencies into a given RecoveryActivity.
 */
package com.prilavia.metapass.recovery;

public interface RecoveryActivity_GeneratedInjector {
  void injectRecoveryActivity(RecoveryActivity recoveryActivity);
}
