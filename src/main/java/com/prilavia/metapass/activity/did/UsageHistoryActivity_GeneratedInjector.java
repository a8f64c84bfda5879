/*
 * Declares the single entry point that injects UsageHistoryActivity's injected fields.
 */
package com.prilavia.metapass.activity.did;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface UsageHistoryActivity_GeneratedInjector {
  void injectUsageHistoryActivity(UsageHistoryActivity usageHistoryActivity);
}
