/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean: both get and provide delegate to it,
 * and create returns one shared factory instance.
 */
package com.prilavia.metapass.activity.verification.kcb;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class KcbPhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KcbPhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KcbPhoneVerificationViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder lets the JVM create INSTANCE lazily and only once, on the first create call,
  // without explicit locking.
  private static final class InstanceHolder {
    private static final KcbPhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KcbPhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
