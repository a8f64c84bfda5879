/*
 * Builds RequestAuthenticationViewModel objects for Dagger from a CertsRepository provider. The
 * factory keeps the provider, and each get() asks it for a repository and passes that repository
 * to newInstance, which calls the constructor.
 */
package com.prilavia.metapass.issue;

import com.prilavia.metapass.data.source.CertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestAuthenticationViewModel_Factory implements Factory<RequestAuthenticationViewModel> {
  private final Provider<CertsRepository> certsRepositoryProvider;

  public RequestAuthenticationViewModel_Factory(Provider<CertsRepository> certsRepositoryProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
  }

  @Override
  public RequestAuthenticationViewModel get() {
    // The provider is queried on every call, so whether view models share one repository depends
    // on that provider's scope.
    return newInstance(certsRepositoryProvider.get());
  }

  public static RequestAuthenticationViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider) {
    return new RequestAuthenticationViewModel_Factory(certsRepositoryProvider);
  }

  public static RequestAuthenticationViewModel newInstance(CertsRepository certsRepository) {
    return new RequestAuthenticationViewModel(certsRepository);
  }
}
