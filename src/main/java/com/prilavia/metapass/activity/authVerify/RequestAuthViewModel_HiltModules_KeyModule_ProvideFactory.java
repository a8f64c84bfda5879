/*
 * Exposes KeyModule's constant true as a Dagger Factory. create always returns one shared instance
 * held by InstanceHolder, which the JVM initializes lazily on first access to the holder class.
 */
package com.prilavia.metapass.activity.authVerify;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestAuthViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RequestAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
