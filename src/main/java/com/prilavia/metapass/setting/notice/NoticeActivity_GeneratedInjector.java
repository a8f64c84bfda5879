/*
 * Declares injectNoticeActivity, the method a Hilt component implements to populate a
 * NoticeActivity's injected members.
 */
package com.prilavia.metapass.setting.notice;

public interface NoticeActivity_GeneratedInjector {
  void injectNoticeActivity(NoticeActivity noticeActivity);
}
