package com.prilavia.metapass.backup;

/**
 * Hilt's component implements this to inject the fields of a BackupFragment.
 */
public interface BackupFragment_GeneratedInjector {
  void injectBackupFragment(BackupFragment backupFragment);
}
