/*
 * Adds FAQViewModel to two Dagger map multibindings under a lazy class key. BindsModule binds the
 * key to the view model as a ViewModel, and KeyModule binds the same key to true; private
 * constructors stop instantiation.
 */
package com.prilavia.metapass.setting.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FAQViewModel_HiltModules {
  private FAQViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FAQViewModel.class)
    public abstract ViewModel binds(FAQViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FAQViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
