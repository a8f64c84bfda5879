/*
 * Supplies IssuanceApiService from the "issueApiV2" Retrofit. get() reads that Retrofit from the
 * provider and calls NetworkModule.provideIssuanceApiService, so its requests go through the
 * client carrying HMacInterceptor rather than SigInterceptor.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.IssuanceApiService;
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
public final class NetworkModule_ProvideIssuanceApiServiceFactory implements Factory<IssuanceApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIssuanceApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IssuanceApiService get() {
    return provideIssuanceApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideIssuanceApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIssuanceApiServiceFactory(retrofitProvider);
  }

  // Static entry point that bypasses the provider; checkNotNullFromProvides throws a
  // NullPointerException if the module returns null.
  public static IssuanceApiService provideIssuanceApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIssuanceApiService(retrofit));
  }
}
