/*
 * Supplies AuthenticateGroupwareViewModel objects to Dagger. The view model takes no dependencies,
 * so one shared factory object serves every request and builds a new view model on each get().
 */
package com.prilavia.metapass.home.groupware;

import dagger.internal.Factory;

public final class AuthenticateGroupwareViewModel_Factory implements Factory<AuthenticateGroupwareViewModel> {
  @Override
  public AuthenticateGroupwareViewModel get() {
    return newInstance();
  }

  public static AuthenticateGroupwareViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticateGroupwareViewModel newInstance() {
    return new AuthenticateGroupwareViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The holder class defers creating the shared factory until create() first reads it.
     */
    private static final AuthenticateGroupwareViewModel_Factory INSTANCE = new AuthenticateGroupwareViewModel_Factory();
  }
}
