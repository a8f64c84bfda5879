/*
 * Creates NoticeViewModel instances from a SettingRepository provider. The provider is stored once
 * and read again on each get, so every new view model gets whatever repository the provider yields
 * then. newInstance is the plain constructor path for callers that already hold a repository.
 */
package com.prilavia.metapass.setting.notice;

import com.prilavia.metapass.data.source.SettingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticeViewModel_Factory implements Factory<NoticeViewModel> {
  private final Provider<SettingRepository> settingRepositoryProvider;

  public NoticeViewModel_Factory(Provider<SettingRepository> settingRepositoryProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public NoticeViewModel get() {
    return newInstance(settingRepositoryProvider.get());
  }

  public static NoticeViewModel_Factory create(
      Provider<SettingRepository> settingRepositoryProvider) {
    return new NoticeViewModel_Factory(settingRepositoryProvider);
  }

  public static NoticeViewModel newInstance(SettingRepository settingRepository) {
    return new NoticeViewModel(settingRepository);
  }
}
