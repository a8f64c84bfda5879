/*
 * Declares the injection entry point for RequestAuthSignActivity.
 */
package com.prilavia.metapass.activity.authVerify;

public interface RequestAuthSignActivity_GeneratedInjector {
  void injectRequestAuthSignActivity(RequestAuthSignActivity requestAuthSignActivity);
}
