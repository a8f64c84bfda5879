package com.prilavia.metapass.backup;

/**
 * Hilt's component implements this to inject the fields of a BackupExistsDialog.
 */
public interface BackupExistsDialog_GeneratedInjector {
  void injectBackupExistsDialog(BackupExistsDialog backupExistsDialog);
}
