/*
 * Makes the backup OkHttpClient from a Context. get() pulls the application Context from the
 * provider and calls NetworkModule.provideBackupOkHttp3Client, which builds a client with its own
 * SigInterceptor.
 */
package com.prilavia.metapass.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideBackupOkHttp3ClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideBackupOkHttp3ClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every get() constructs a new client and interceptor. These are separate from the unnamed
    // OkHttpClient binding's instances, even though sigClient builds both.
    return provideBackupOkHttp3Client(contextProvider.get());
  }

  public static NetworkModule_ProvideBackupOkHttp3ClientFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideBackupOkHttp3ClientFactory(contextProvider);
  }

  public static OkHttpClient provideBackupOkHttp3Client(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBackupOkHttp3Client(context));
  }
}
