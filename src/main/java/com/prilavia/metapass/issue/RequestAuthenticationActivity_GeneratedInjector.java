/*
 * Declares one method that injects dependencies into a given RequestAuthenticationActivity.
 */
package com.prilavia.metapass.issue;

public interface RequestAuthenticationActivity_GeneratedInjector {
  void injectRequestAuthenticationActivity(
      RequestAuthenticationActivity requestAuthenticationActivity);
}
