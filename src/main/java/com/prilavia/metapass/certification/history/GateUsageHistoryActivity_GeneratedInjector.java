package com.prilavia.metapass.certification.history;

/**
 * Hilt's component implements this to inject the fields of a GateUsageHistoryActivity.
 */
public interface GateUsageHistoryActivity_GeneratedInjector {
  void injectGateUsageHistoryActivity(GateUsageHistoryActivity gateUsageHistoryActivity);
}
