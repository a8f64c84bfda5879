/*
 * Builds RecoveryViewModel objects for Dagger from a BackupRepository provider. The factory keeps
 * the provider, and each get() asks it for a repository, then passes that repository to
 * newInstance, which calls the constructor.
 */
package com.prilavia.metapass.recovery;

import com.prilavia.metapass.data.source.BackupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryViewModel_Factory implements Factory<RecoveryViewModel> {
  private final Provider<BackupRepository> backupRepositoryProvider;

  public RecoveryViewModel_Factory(Provider<BackupRepository> backupRepositoryProvider) {
    this.backupRepositoryProvider = backupRepositoryProvider;
  }

  @Override
  public RecoveryViewModel get() {
    // The provider is queried per call, so sharing of the repository depends on its scope.
    return newInstance(backupRepositoryProvider.get());
  }

  public static RecoveryViewModel_Factory create(
      Provider<BackupRepository> backupRepositoryProvider) {
    return new RecoveryViewModel_Factory(backupRepositoryProvider);
  }

  public static RecoveryViewModel newInstance(BackupRepository backupRepository) {
    return new RecoveryViewModel(backupRepository);
  }
}
