/*
 * Creates NotificationViewModel instances from a UserRepository provider. The provider is kept
 * from construction and queried on every get, so each call builds a fresh view model with the
 * repository current at that time. newInstance calls the constructor directly and needs no
 * provider.
 */
package com.prilavia.metapass.setting.notification;

import com.prilavia.metapass.data.source.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationViewModel_Factory(userRepositoryProvider);
  }

  public static NotificationViewModel newInstance(UserRepository userRepository) {
    return new NotificationViewModel(userRepository);
  }
}
