/*
 * Registers EmployeeBadgeEmailOtpViewModel in two Dagger map multibindings under a lazy class key.
 * BindsModule maps the key to the view model itself, typed as ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.prilavia.metapass.activity.verification.kcb;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmployeeBadgeEmailOtpViewModel_HiltModules {
  /**
   * The private constructor keeps the outer class from being instantiated; it only groups the two
   * nested modules.
   */
  private EmployeeBadgeEmailOtpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EmployeeBadgeEmailOtpViewModel.class)
    public abstract ViewModel binds(EmployeeBadgeEmailOtpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmployeeBadgeEmailOtpViewModel.class)
    @SuppressWarnings("OverrideJavaStaticMethodOverride")
    public static boolean provide() {
      return true;
    }
  }
}
