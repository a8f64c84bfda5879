package com.prilavia.metapass.backup;

/**
 * Hilt's component implements this to inject the fields of a BackupEmailFragment.
 */
public interface BackupEmailFragment_GeneratedInjector {
  void injectBackupEmailFragment(BackupEmailFragment backupEmailFragment);
}
