package com.prilavia.metapass.certification.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GateUsageHistoryViewModel_HiltModules {
  private GateUsageHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds GateUsageHistoryViewModel to the ViewModel map keyed by its class so Hilt can create it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GateUsageHistoryViewModel.class)
    public abstract ViewModel binds(GateUsageHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only registers GateUsageHistoryViewModel as a key; the boolean carries no other meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GateUsageHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
