/*
 * Dagger Factory for HomeViewModel. It holds one Provider for each of the five constructor
 * dependencies and creates a new HomeViewModel on every get() call. create wraps the providers
 * into a factory for use in the graph. newInstance is the constructor call both paths share, and
 * it can also be used directly with ready-made dependencies.
 */
package com.prilavia.metapass.home;

import com.prilavia.metapass.data.source.ADTCardIssueRepository;
import com.prilavia.metapass.data.source.CertsRepository;
import com.prilavia.metapass.data.source.ImageRepository;
import com.prilavia.metapass.data.source.SettingRepository;
import com.prilavia.metapass.data.source.local.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<CertsRepository> certsRepositoryProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  private final Provider<ADTCardIssueRepository> adtCardIssueRepositoryProvider;

  public HomeViewModel_Factory(Provider<CertsRepository> certsRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider, Provider<AppPreferences> prefsProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<ADTCardIssueRepository> adtCardIssueRepositoryProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.adtCardIssueRepositoryProvider = adtCardIssueRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call asks every provider again, in constructor order; whether two view models share a
    // repository depends on how that provider is scoped.
    return newInstance(certsRepositoryProvider.get(), imageRepositoryProvider.get(), prefsProvider.get(), settingRepositoryProvider.get(), adtCardIssueRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider,
      Provider<ImageRepository> imageRepositoryProvider,
      Provider<AppPreferences> prefsProvider,
      Provider<SettingRepository> settingRepositoryProvider,
      Provider<ADTCardIssueRepository> adtCardIssueRepositoryProvider) {
    // Stores the providers without calling them, so no dependency is built until get().
    return new HomeViewModel_Factory(certsRepositoryProvider, imageRepositoryProvider, prefsProvider, settingRepositoryProvider, adtCardIssueRepositoryProvider);
  }

  public static HomeViewModel newInstance(CertsRepository certsRepository,
      ImageRepository imageRepository, AppPreferences prefs, SettingRepository settingRepository,
      ADTCardIssueRepository adtCardIssueRepository) {
    // The argument order must match the HomeViewModel constructor.
    return new HomeViewModel(certsRepository, imageRepository, prefs, settingRepository, adtCardIssueRepository);
  }
}
