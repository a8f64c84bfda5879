/*
 * Hands Dagger the AuthAPI that NetworkModule.provideAuthApi takes from AuthAPI.getInstance().
 * get() and the static provideAuthApi() follow the same path, and a null result fails in
 * checkNotNullFromProvides.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.api.authAPI.AuthAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideAuthApiFactory implements Factory<AuthAPI> {
  @Override
  public AuthAPI get() {
    return provideAuthApi();
  }

  public static NetworkModule_ProvideAuthApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthAPI provideAuthApi() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthApi());
  }

  // Lazy holder: one shared factory, created on the first create() call.
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAuthApiFactory INSTANCE = new NetworkModule_ProvideAuthApiFactory();
  }
}
