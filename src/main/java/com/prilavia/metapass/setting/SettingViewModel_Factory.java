/*
 * Builds SettingViewModel instances for Dagger from four repository providers. The constructor, or
 * the static create, only stores the providers. Each get call then asks every provider for a
 * value, in the order auth, user, certs, setting, and passes them to newInstance, which calls the
 * SettingViewModel constructor with the same order. Providers are read at get time rather than at
 * construction, so each call can receive whatever instances the providers return at that moment.
 */
package com.prilavia.metapass.setting;

import com.prilavia.metapass.data.source.AuthRepository;
import com.prilavia.metapass.data.source.CertsRepository;
import com.prilavia.metapass.data.source.SettingRepository;
import com.prilavia.metapass.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CertsRepository> certsRepositoryProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  public SettingViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CertsRepository> certsRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.certsRepositoryProvider = certsRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  /**
   * Resolves all four dependencies on every call and keeps no reference to the result, so two
   * calls yield two distinct view models; any caching belongs to the caller.
   */
  @Override
  public SettingViewModel get() {
    return newInstance(authRepositoryProvider.get(), userRepositoryProvider.get(), certsRepositoryProvider.get(), settingRepositoryProvider.get());
  }

  public static SettingViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CertsRepository> certsRepositoryProvider,
      Provider<SettingRepository> settingRepositoryProvider) {
    return new SettingViewModel_Factory(authRepositoryProvider, userRepositoryProvider, certsRepositoryProvider, settingRepositoryProvider);
  }

  /**
   * Direct constructor path that skips providers, for callers that already hold the four
   * repositories; argument order must match the SettingViewModel constructor.
   */
  public static SettingViewModel newInstance(AuthRepository authRepository,
      UserRepository userRepository, CertsRepository certsRepository,
      SettingRepository settingRepository) {
    return new SettingViewModel(authRepository, userRepository, certsRepository, settingRepository);
  }
}
