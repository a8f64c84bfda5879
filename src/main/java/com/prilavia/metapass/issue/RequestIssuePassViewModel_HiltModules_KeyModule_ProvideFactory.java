/*
 * Dagger factory that returns RequestIssuePassViewModel's key marker. One shared, lazily created
 * instance forwards to KeyModule.provide(), so get() yields Boolean true.
 */
package com.prilavia.metapass.issue;

import dagger.internal.Factory;

public final class RequestIssuePassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RequestIssuePassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RequestIssuePassViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the factory until create() first runs.
   */
  private static final class InstanceHolder {
    private static final RequestIssuePassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestIssuePassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
