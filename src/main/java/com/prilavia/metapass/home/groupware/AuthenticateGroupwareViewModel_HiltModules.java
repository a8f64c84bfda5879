/*
 * Registers AuthenticateGroupwareViewModel in Dagger's ViewModel multibinding maps under a lazy
 * class key. BindsModule contributes the instance itself and KeyModule contributes a boolean
 * marker, both stored under the same key.
 */
package com.prilavia.metapass.home.groupware;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthenticateGroupwareViewModel_HiltModules {
  private AuthenticateGroupwareViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the concrete view model to the map as a ViewModel, with no method body needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AuthenticateGroupwareViewModel.class)
    public abstract ViewModel binds(AuthenticateGroupwareViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The marker value is the constant true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuthenticateGroupwareViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
