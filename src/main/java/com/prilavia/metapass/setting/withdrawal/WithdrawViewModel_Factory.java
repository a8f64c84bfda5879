/*
 * Builds WithdrawViewModel instances for Dagger from providers of two repositories and two
 * preference holders. The providers are stored unchanged at construction; nothing is resolved
 * until get. Each get reads all four providers in the order certs, user, AppPreferences,
 * KeepinPreference and hands the values to newInstance, which forwards them to the
 * WithdrawViewModel constructor.
 */
package com.prilavia.metapass.setting.withdrawal;

import com.prilavia.metapass.data.source.CertsRepository;
import com.prilavia.metapass.data.source.UserRepository;
import com.prilavia.metapass.data.source.local.prefs.AppPreferences;
import com.prilavia.metapass.util.KeepinPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  private final Provider<CertsRepository> certsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<KeepinPreference> keepinPreferenceProvider;

  public WithdrawViewModel_Factory(Provider<CertsRepository> certsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<KeepinPreference> keepinPreferenceProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.keepinPreferenceProvider = keepinPreferenceProvider;
  }

  /**
   * A new view model is built on every call and this factory keeps none of them, so reuse across
   * calls is up to the caller.
   */
  @Override
  public WithdrawViewModel get() {
    return newInstance(certsRepositoryProvider.get(), userRepositoryProvider.get(), appPreferencesProvider.get(), keepinPreferenceProvider.get());
  }

  public static WithdrawViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<KeepinPreference> keepinPreferenceProvider) {
    return new WithdrawViewModel_Factory(certsRepositoryProvider, userRepositoryProvider, appPreferencesProvider, keepinPreferenceProvider);
  }

  /**
   * Constructor pass-through for callers that already have all four dependencies; parameter order
   * must match the WithdrawViewModel constructor, or arguments of different types cannot line up.
   */
  public static WithdrawViewModel newInstance(CertsRepository certsRepository,
      UserRepository userRepository, AppPreferences appPreferences,
      KeepinPreference keepinPreference) {
    return new WithdrawViewModel(certsRepository, userRepository, appPreferences, keepinPreference);
  }
}
