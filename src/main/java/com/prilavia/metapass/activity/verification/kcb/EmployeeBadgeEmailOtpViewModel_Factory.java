/*
 * Supplies EmployeeBadgeEmailOtpViewModel instances through Dagger. create wraps a CertsRepository
 * Provider, and each get call asks that provider for a repository and hands it to newInstance,
 * which calls the view model's constructor.
 */
package com.prilavia.metapass.activity.verification.kcb;

import com.prilavia.metapass.data.source.CertsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EmployeeBadgeEmailOtpViewModel_Factory implements Factory<EmployeeBadgeEmailOtpViewModel> {
  // This provider is queried on every get, so whether view models share one repository depends on
  // how the provider is bound.
  private final Provider<CertsRepository> certsRepositoryProvider;

  public EmployeeBadgeEmailOtpViewModel_Factory(
      Provider<CertsRepository> certsRepositoryProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
  }

  @Override
  public EmployeeBadgeEmailOtpViewModel get() {
    return newInstance(certsRepositoryProvider.get());
  }

  public static EmployeeBadgeEmailOtpViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider) {
    return new EmployeeBadgeEmailOtpViewModel_Factory(certsRepositoryProvider);
  }

  public static EmployeeBadgeEmailOtpViewModel newInstance(CertsRepository certsRepository) {
    return new EmployeeBadgeEmailOtpViewModel(certsRepository);
  }
}
