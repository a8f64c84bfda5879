/*
 * Builds the backup Retrofit. get() takes an OkHttpClient from the provider, which the module's
 * @Named("backup") parameter ties to the backup client, and passes it to
 * NetworkModule.provideBackupApiRetrofitService.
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
public final class NetworkModule_ProvideBackupApiRetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideBackupApiRetrofitServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The module method has no scope, so each get() builds a fresh Retrofit over whatever client
    // the provider returns.
    return provideBackupApiRetrofitService(clientProvider.get());
  }

  public static NetworkModule_ProvideBackupApiRetrofitServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideBackupApiRetrofitServiceFactory(clientProvider);
  }

  public static Retrofit provideBackupApiRetrofitService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBackupApiRetrofitService(client));
  }
}
