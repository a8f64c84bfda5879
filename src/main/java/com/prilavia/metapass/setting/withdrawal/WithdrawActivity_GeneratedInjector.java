/*
 * Declares injectWithdrawActivity, which an implementing Hilt component uses to populate a
 * WithdrawActivity's injected members.
 */
package com.prilavia.metapass.setting.withdrawal;

public interface WithdrawActivity_GeneratedInjector {
  void injectWithdrawActivity(WithdrawActivity withdrawActivity);
}
