/*
 * Declares injectNoticeDetailFragment, used by an implementing Hilt component to populate a
 * NoticeDetailFragment's injected members.
 */
package com.prilavia.metapass.setting.notice;

public interface NoticeDetailFragment_GeneratedInjector {
  void injectNoticeDetailFragment(NoticeDetailFragment noticeDetailFragment);
}
