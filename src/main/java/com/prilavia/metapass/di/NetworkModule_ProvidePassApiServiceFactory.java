/*
 * Produces PassApiService. get() takes the "pass" Retrofit from the provider and calls
 * NetworkModule.providePassApiService, which creates the interface with Retrofit.create; a null
 * result throws from checkNotNullFromProvides.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.PassApiService;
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
public final class NetworkModule_ProvidePassApiServiceFactory implements Factory<PassApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePassApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PassApiService get() {
    // The Retrofit is requested only when get() runs, so the pass client and base URL are built no
    // earlier than the first PassApiService request.
    return providePassApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePassApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePassApiServiceFactory(retrofitProvider);
  }

  public static PassApiService providePassApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePassApiService(retrofit));
  }
}
