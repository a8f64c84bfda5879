/*
 * Gives Dagger the "issueApiV2" OkHttpClient. get() and the static method both call
 * NetworkModule.provideIssueApiV2OkHttp3Client, which needs no inputs because its interceptor is
 * built from the module's key constants.
 */
package com.prilavia.metapass.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideIssueApiV2OkHttp3Client();
  }

  public static NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideIssueApiV2OkHttp3Client() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIssueApiV2OkHttp3Client());
  }

  // There is no provider to hold, so one lazily built factory serves every create().
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory INSTANCE = new NetworkModule_ProvideIssueApiV2OkHttp3ClientFactory();
  }
}
