/*
 * Hilt module pair for QRCodeDialogViewModel. BindsModule puts the view model into a ViewModel
 * map, and KeyModule puts true into a Boolean map under the same lazy class key.
 */
package com.prilavia.metapass.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QRCodeDialogViewModel_HiltModules {
  private QRCodeDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QRCodeDialogViewModel.class)
    public abstract ViewModel binds(QRCodeDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QRCodeDialogViewModel.class)
    public static boolean provide() {
      // Constant true; the entry existing under the class key is what the map records.
      return true;
    }
  }
}
