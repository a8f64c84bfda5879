/*
 * Fills UsageHistoryActivity's injected field. injectMembers asks the provider for a
 * UserRepository and hands it to injectUserRepository, which writes the package-visible field
 * directly. create is a static factory that does the same as the constructor.
 */
package com.prilavia.metapass.activity.did;

import com.prilavia.metapass.data.source.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UsageHistoryActivity_MembersInjector implements MembersInjector<UsageHistoryActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UsageHistoryActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UsageHistoryActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UsageHistoryActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UsageHistoryActivity instance) {
    // The provider is queried on every injection, so whether activities share one repository
    // depends on that provider.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(UsageHistoryActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
