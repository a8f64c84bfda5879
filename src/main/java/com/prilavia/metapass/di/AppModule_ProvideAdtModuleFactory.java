/*
 * Dagger factory that builds the card SDK's ApiModule by taking a Context from its provider and
 * calling AppModule.provideAdtModule. get() does no caching, so each call asks the provider for a
 * Context again and reruns the module method. A null result from the module fails in
 * checkNotNullFromProvides.
 */
package com.prilavia.metapass.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kr.co.quavilor.mcardsdk.serverapi.ApiModule;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideAdtModuleFactory implements Factory<ApiModule> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAdtModuleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiModule get() {
    return provideAdtModule(contextProvider.get());
  }

  public static AppModule_ProvideAdtModuleFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAdtModuleFactory(contextProvider);
  }

  public static ApiModule provideAdtModule(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no null enters the graph.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdtModule(context));
  }
}
