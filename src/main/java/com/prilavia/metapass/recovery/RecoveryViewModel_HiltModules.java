/*
 * Registers RecoveryViewModel in Dagger's ViewModel maps under a lazy class key. BindsModule binds
 * the instance and KeyModule binds a true marker under that same key.
 */
package com.prilavia.metapass.recovery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecoveryViewModel_HiltModules {
  private RecoveryViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as a ViewModel map value, with no method body needed.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RecoveryViewModel.class)
    public abstract ViewModel binds(RecoveryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The marker value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RecoveryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
