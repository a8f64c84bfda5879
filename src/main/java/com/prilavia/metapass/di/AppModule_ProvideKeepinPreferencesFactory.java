/*
 * Dagger factory for KeepinPreference: get() takes a Context from its provider and calls
 * AppModule.provideKeepinPreferences through the Kotlin object's INSTANCE. The static create and
 * provideKeepinPreferences methods let a component build the factory or call the module without
 * holding an instance.
 */
package com.prilavia.metapass.di;

import android.content.Context;
import com.prilavia.metapass.util.KeepinPreference;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideKeepinPreferencesFactory implements Factory<KeepinPreference> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideKeepinPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeepinPreference get() {
    // Each get() fetches the Context and calls the module again; reuse of a single instance has to
    // come from the component's @Singleton scoping.
    return provideKeepinPreferences(contextProvider.get());
  }

  public static AppModule_ProvideKeepinPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideKeepinPreferencesFactory(contextProvider);
  }

  public static KeepinPreference provideKeepinPreferences(Context context) {
    // A null from the module method raises a NullPointerException here instead of becoming an
    // injected null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKeepinPreferences(context));
  }
}
