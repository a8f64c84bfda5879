package com.prilavia.metapass.backup;

/**
 * Hilt's component implements this to inject the fields of a BackupActivity.
 */
public interface BackupActivity_GeneratedInjector {
  void injectBackupActivity(BackupActivity backupActivity);
}
