/*
 * Dagger factory for KeyModule's Boolean, which always delegates to KeyModule.provide and so
 * always returns true. create returns one shared instance, built lazily when InstanceHolder is
 * first loaded.
 */
package com.prilavia.metapass.home;

import dagger.internal.Factory;

public final class QRCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QRCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QRCodeDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Initializing the holder class makes the single instance on first use, and JVM class
     * initialization makes that thread-safe.
     */
    private static final QRCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QRCodeDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
