/*
 * Builds MainViewModel objects for Dagger from two providers, one for UserRepository and one for
 * SettingRepository. Both providers are stored at construction. Each get() reads one value from
 * each provider and hands both to newInstance, which calls the two-argument constructor.
 */
package com.prilavia.metapass.main;

import com.prilavia.metapass.data.source.SettingRepository;
import com.prilavia.metapass.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  public MainViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // The user repository is requested before the setting repository. A new view model results on
    // each call, and whether repositories are shared depends on each provider's scope.
    return newInstance(userRepositoryProvider.get(), settingRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    return new MainViewModel_Factory(userRepositoryProvider, settingRepositoryProvider);
  }

  /**
   * The parameter order must match the MainViewModel constructor: user repository first, then
   * setting repository.
   */
  public static MainViewModel newInstance(UserRepository userRepository,
      SettingRepository settingRepository) {
    return new MainViewModel(userRepository, settingRepository);
  }
}
