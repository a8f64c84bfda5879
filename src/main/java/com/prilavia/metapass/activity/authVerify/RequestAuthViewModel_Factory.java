/*
 * Builds RequestAuthViewModel for Dagger: get asks the provider for an AuthRepository on every
 * call and passes it to newInstance, the static path that takes the repository directly; create
 * only wraps the provider.
 */
package com.prilavia.metapass.activity.authVerify;

import com.prilavia.metapass.data.source.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestAuthViewModel_Factory implements Factory<RequestAuthViewModel> {
  // Kept as a Provider rather than a repository, so the repository is fetched per get call and not
  // at construction.
  private final Provider<AuthRepository> authRepositoryProvider;

  public RequestAuthViewModel_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestAuthViewModel get() {
    return newInstance(authRepositoryProvider.get());
  }

  public static RequestAuthViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new RequestAuthViewModel_Factory(authRepositoryProvider);
  }

  public static RequestAuthViewModel newInstance(AuthRepository authRepository) {
    return new RequestAuthViewModel(authRepository);
  }
}
