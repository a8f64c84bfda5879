/*
 * Produces PhoneVerificationApiService from the "issueApiV2" Retrofit. get() takes that Retrofit
 * from the provider and calls NetworkModule.providePhoneVerificationApiService, which runs
 * Retrofit.create on the interface.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.PhoneVerificationApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvidePhoneVerificationApiServiceFactory implements Factory<PhoneVerificationApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePhoneVerificationApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneVerificationApiService get() {
    // This service shares its Retrofit with IssuanceApiService, and with it the HMacInterceptor
    // client and the ISSUE_API_HOST base URL; the SigInterceptor client is not involved.
    return providePhoneVerificationApiService(retrofitProvider.get());
  }

  // Wraps the provider in a new factory on every call.
  public static NetworkModule_ProvidePhoneVerificationApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePhoneVerificationApiServiceFactory(retrofitProvider);
  }

  public static PhoneVerificationApiService providePhoneVerificationApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePhoneVerificationApiService(retrofit));
  }
}
