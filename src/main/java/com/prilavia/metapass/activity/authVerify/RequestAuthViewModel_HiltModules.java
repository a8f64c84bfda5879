/*
 * Registers RequestAuthViewModel with Hilt's view-model maps, both keyed by the same class.
 * BindsModule puts the instance binding into the map of ViewModel bindings, and KeyModule puts
 * true under that key to mark the class as available for injection.
 */
package com.prilavia.metapass.activity.authVerify;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RequestAuthViewModel_HiltModules {
  private RequestAuthViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RequestAuthViewModel.class)
    public abstract ViewModel binds(RequestAuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RequestAuthViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
