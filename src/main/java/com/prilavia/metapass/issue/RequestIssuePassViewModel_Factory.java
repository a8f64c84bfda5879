/*
 * Builds RequestIssuePassViewModel objects for Dagger, each backed by a CertsRepository. The
 * stored provider is read on each get(), and newInstance passes the repository it returns straight
 * to the view model constructor.
 */
package com.prilavia.metapass.issue;

import com.prilavia.metapass.data.source.CertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestIssuePassViewModel_Factory implements Factory<RequestIssuePassViewModel> {
  private final Provider<CertsRepository> certsRepositoryProvider;

  public RequestIssuePassViewModel_Factory(Provider<CertsRepository> certsRepositoryProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
  }

  @Override
  public RequestIssuePassViewModel get() {
    // Each call yields a new view model, while repository sharing follows the provider's scope.
    return newInstance(certsRepositoryProvider.get());
  }

  public static RequestIssuePassViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider) {
    return new RequestIssuePassViewModel_Factory(certsRepositoryProvider);
  }

  public static RequestIssuePassViewModel newInstance(CertsRepository certsRepository) {
    return new RequestIssuePassViewModel(certsRepository);
  }
}
