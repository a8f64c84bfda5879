/*
 * Produces AppApiService from the Retrofit named "push". get() takes that Retrofit from the
 * provider and calls NetworkModule.providePushApiService, which builds the interface with
 * Retrofit.create; a null result fails the provides check.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.AppApiService;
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
public final class NetworkModule_ProvidePushApiServiceFactory implements Factory<AppApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePushApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppApiService get() {
    return providePushApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushApiServiceFactory(retrofitProvider);
  }

  // Static path for direct callers. The type is AppApiService although the binding and its
  // Retrofit are named push, so look for AppApiService when tracing push calls.
  public static AppApiService providePushApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providePushApiService(retrofit));
  }
}
