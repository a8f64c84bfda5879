/*
 * Registers NoticeViewModel in two Dagger map multibindings under a lazy class key. BindsModule
 * maps the key to the view model as a ViewModel, and KeyModule maps the same key to the constant
 * true.
 */
package com.prilavia.metapass.setting.notice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NoticeViewModel_HiltModules {
  private NoticeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NoticeViewModel.class)
    public abstract ViewModel binds(NoticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NoticeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
