/*
 * Supplies KcbPhoneVerificationViewModel instances through Dagger. create wraps a CertsRepository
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
public final class KcbPhoneVerificationViewModel_Factory implements Factory<KcbPhoneVerificationViewModel> {
  // This provider is queried on every get, so whether view models share one repository depends on
  // how the provider is bound.
  private final Provider<CertsRepository> certsRepositoryProvider;

  public KcbPhoneVerificationViewModel_Factory(
      Provider<CertsRepository> certsRepositoryProvider) {
    this.certsRepositoryProvider = certsRepositoryProvider;
  }

  @Override
  public KcbPhoneVerificationViewModel get() {
    return newInstance(certsRepositoryProvider.get());
  }

  public static KcbPhoneVerificationViewModel_Factory create(
      Provider<CertsRepository> certsRepositoryProvider) {
    return new KcbPhoneVerificationViewModel_Factory(certsRepositoryProvider);
  }

  public static KcbPhoneVerificationViewModel newInstance(CertsRepository certsRepository) {
    return new KcbPhoneVerificationViewModel(certsRepository);
  }
}
