/*
 * Builds the "issueApiV2" Retrofit. get() pulls the issueApiV2 client from the provider and calls
 * NetworkModule.provideIssueApiV2RetrofitService, which uses ISSUE_API_HOST and the issue/ prefix.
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
public final class NetworkModule_ProvideIssueApiV2RetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideIssueApiV2RetrofitServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // The resulting Retrofit feeds both the phone verification and the issuance service factories.
    // The module's @Singleton keeps it a single instance, so those services share one client and
    // base URL.
    return provideIssueApiV2RetrofitService(clientProvider.get());
  }

  public static NetworkModule_ProvideIssueApiV2RetrofitServiceFactory create(Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideIssueApiV2RetrofitServiceFactory(clientProvider);
  }

  public static Retrofit provideIssueApiV2RetrofitService(OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIssueApiV2RetrofitService(client));
  }
}
