/*
 * Supplies the ServiceDataSet binding: get() and the static provideServiceDataSet() both go to
 * AppModule.INSTANCE.provideServiceDataSet(), and checkNotNullFromProvides throws on a null
 * result.
 */
package com.prilavia.metapass.di;

import com.prilavia.metapass.data.service.ServiceDataSet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideServiceDataSetFactory implements Factory<ServiceDataSet> {
  @Override
  public ServiceDataSet get() {
    return provideServiceDataSet();
  }

  public static AppModule_ProvideServiceDataSetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServiceDataSet provideServiceDataSet() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideServiceDataSet());
  }

  // The JVM creates INSTANCE on first use of this holder, so create() always returns one shared
  // factory with no state.
  private static final class InstanceHolder {
    private static final AppModule_ProvideServiceDataSetFactory INSTANCE = new AppModule_ProvideServiceDataSetFactory();
  }
}
