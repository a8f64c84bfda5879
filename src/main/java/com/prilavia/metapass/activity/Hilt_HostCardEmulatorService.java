package com.prilavia.metapass.activity;

import android.nfc.cardemulation.HostApduService;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of HostCardEmulatorService: injects it in onCreate from a service component of the application's
 * component.
 */
public abstract class Hilt_HostCardEmulatorService extends HostApduService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((HostCardEmulatorService_GeneratedInjector) this.generatedComponent()).injectHostCardEmulatorService(UnsafeCasts.<HostCardEmulatorService>unsafeCast(this));
    }
  }
}
