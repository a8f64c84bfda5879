/*
 * Declares one method that injects dependencies into a given RequestIssuePassActivity.
 */
package com.prilavia.metapass.issue;

public interface RequestIssuePassActivity_GeneratedInjector {
  void injectRequestIssuePassActivity(RequestIssuePassActivity requestIssuePassActivity);
}
