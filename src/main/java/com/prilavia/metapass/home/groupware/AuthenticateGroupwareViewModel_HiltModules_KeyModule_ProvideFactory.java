/*
 * Dagger factory for KeyModule's marker entry. One lazily created shared instance returns
 * KeyModule.provide(), boxed as a Boolean on get().
 */
package com.prilavia.metapass.home.groupware;

import dagger.internal.Factory;

public final class AuthenticateGroupwareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AuthenticateGroupwareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegating to the module keeps this factory's value identical to the module's constant true.
    return AuthenticateGroupwareViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AuthenticateGroupwareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AuthenticateGroupwareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
