/*
 * Supplies the Retrofit named "employee". get() takes the unnamed OkHttpClient from the provider
 * and calls NetworkModule.provideEmployeeApiRetrofitService, which sets the employee/ prefix and
 * the LiveData call adapter.
 */
package com.prilavia.metapass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideEmployeeApiRetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideEmployeeApiRetrofitServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The provider stands for the unqualified client shared with the push and pass Retrofits, so
    // changes to provideOkHttp3Client reach this Retrofit as well.
    return provideEmployeeApiRetrofitService(clientProvider.get());
  }

  public static NetworkModule_ProvideEmployeeApiRetrofitServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideEmployeeApiRetrofitServiceFactory(clientProvider);
  }

  public static Retrofit provideEmployeeApiRetrofitService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEmployeeApiRetrofitService(client));
  }
}
