/*
 * Produces the EmployeeApiService. get() takes the "employee" Retrofit from the provider and hands
 * it to NetworkModule.provideEmployeeApiService, which calls Retrofit.create on the interface.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.EmployeeApiService;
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
public final class NetworkModule_ProvideEmployeeApiServiceFactory implements Factory<EmployeeApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEmployeeApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EmployeeApiService get() {
    return provideEmployeeApiService(retrofitProvider.get());
  }

  // Each create() call builds a new factory around the given provider. The factory keeps no
  // result, so any sharing relies on the module method's @Singleton scope.
  public static NetworkModule_ProvideEmployeeApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEmployeeApiServiceFactory(retrofitProvider);
  }

  public static EmployeeApiService provideEmployeeApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEmployeeApiService(retrofit));
  }
}
