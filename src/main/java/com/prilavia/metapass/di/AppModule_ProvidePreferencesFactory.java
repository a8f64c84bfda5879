/*
 * Supplies AppPreferences from a Context. Each get() pulls a Context from the injected provider
 * and passes it to AppModule.INSTANCE.providePreferences, and a null result fails the provides
 * check.
 */
package com.prilavia.metapass.di;

import android.content.Context;
import com.prilavia.metapass.data.source.local.prefs.AppPreferences;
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
public final class AppModule_ProvidePreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidePreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    // The Context is fetched at each get() and nothing is cached here, so each call yields
    // whatever providePreferences returns for that Context.
    return providePreferences(contextProvider.get());
  }

  // This factory holds a provider, so create() makes a new instance each time instead of reusing a
  // shared one.
  public static AppModule_ProvidePreferencesFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidePreferencesFactory(contextProvider);
  }

  public static AppPreferences providePreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePreferences(context));
  }
}
