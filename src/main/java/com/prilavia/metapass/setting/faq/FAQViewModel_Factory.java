/*
 * Supplies FAQViewModel instances, which need no dependencies. The static create returns one
 * shared factory, and each get builds a fresh view model through newInstance.
 */
package com.prilavia.metapass.setting.faq;

import dagger.internal.Factory;

public final class FAQViewModel_Factory implements Factory<FAQViewModel> {
  @Override
  public FAQViewModel get() {
    return newInstance();
  }

  public static FAQViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FAQViewModel newInstance() {
    return new FAQViewModel();
  }

  private static final class InstanceHolder {
    private static final FAQViewModel_Factory INSTANCE = new FAQViewModel_Factory();
  }
}
