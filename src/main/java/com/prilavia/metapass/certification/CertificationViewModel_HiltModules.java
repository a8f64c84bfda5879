package com.prilavia.metapass.certification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CertificationViewModel_HiltModules {
  private CertificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds CertificationViewModel to the ViewModel map keyed by its class so Hilt can create it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CertificationViewModel.class)
    public abstract ViewModel binds(CertificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only registers CertificationViewModel as a key; the boolean carries no other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CertificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
