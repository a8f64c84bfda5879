/*
 * Supplies the KeyManager binding: get() and the static provideKeyManager() both call
 * AppModule.INSTANCE.provideKeyManager(), and checkNotNullFromProvides throws if that returns
 * null.
 */
package com.prilavia.metapass.di;

import com.prilavia.qualator.core.crypto.KeyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_ProvideKeyManagerFactory implements Factory<KeyManager> {
  @Override
  public KeyManager get() {
    return provideKeyManager();
  }

  public static AppModule_ProvideKeyManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyManager provideKeyManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKeyManager());
  }

  // Holder idiom: the JVM builds INSTANCE when this class is first touched, so every create() call
  // returns the same stateless factory.
  private static final class InstanceHolder {
    private static final AppModule_ProvideKeyManagerFactory INSTANCE = new AppModule_ProvideKeyManagerFactory();
  }
}
