/*
 * Supplies the Retrofit named "pass". get() takes the unnamed OkHttpClient from the provider and
 * calls NetworkModule.providePassApiRetrofitService, which joins the pass/ prefix to the server
 * setting or API_HOST.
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
public final class NetworkModule_ProvidePassApiRetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvidePassApiRetrofitServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return providePassApiRetrofitService(clientProvider.get());
  }

  public static NetworkModule_ProvidePassApiRetrofitServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvidePassApiRetrofitServiceFactory(clientProvider);
  }

  // Static form for callers that already hold a client. It skips the provider but keeps the same
  // null check on the module's result.
  public static Retrofit providePassApiRetrofitService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePassApiRetrofitService(client));
  }
}
