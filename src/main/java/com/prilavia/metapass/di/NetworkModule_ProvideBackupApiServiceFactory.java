/*
 * Turns the backup Retrofit into a BackupApiService. get() pulls the Retrofit from the provider
 * and calls NetworkModule.provideBackupApiService, which runs Retrofit.create on the interface; a
 * null result fails the provides check.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.source.remote.BackupApiService;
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
public final class NetworkModule_ProvideBackupApiServiceFactory implements Factory<BackupApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideBackupApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BackupApiService get() {
    // The provider is asked again on every get(). A single service instance comes from the
    // @Singleton on the module method, applied by the component, not from this class.
    return provideBackupApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideBackupApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBackupApiServiceFactory(retrofitProvider);
  }

  public static BackupApiService provideBackupApiService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBackupApiService(retrofit));
  }
}
