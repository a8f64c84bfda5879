package com.prilavia.metapass.backup;

/**
 * Hilt's component implements this to inject the fields of a BackupPasswordFragment.
 */
public interface BackupPasswordFragment_GeneratedInjector {
  void injectBackupPasswordFragment(BackupPasswordFragment backupPasswordFragment);
}
