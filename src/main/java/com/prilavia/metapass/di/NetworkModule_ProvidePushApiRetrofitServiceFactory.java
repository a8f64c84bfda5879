/*
 * Supplies the Retrofit named "push". get() takes the unnamed OkHttpClient from the provider and
 * calls NetworkModule.providePushApiRetrofitService, which uses the push/ prefix and adds the
 * LiveData call adapter.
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
public final class NetworkModule_ProvidePushApiRetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePushApiRetrofitServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // AppApiService is created from this Retrofit, so its calls share this base URL and client.
    return providePushApiRetrofitService(clientProvider.get());
  }

  public static NetworkModule_ProvidePushApiRetrofitServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePushApiRetrofitServiceFactory(clientProvider);
  }

  public static Retrofit providePushApiRetrofitService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePushApiRetrofitService(client));
  }
}
