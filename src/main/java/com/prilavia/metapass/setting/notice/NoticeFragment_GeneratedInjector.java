/*
 * Declares injectNoticeFragment, which an implementing Hilt component provides to populate a
 * NoticeFragment's injected members.
 */
package com.prilavia.metapass.setting.notice;

public interface NoticeFragment_GeneratedInjector {
  void injectNoticeFragment(NoticeFragment noticeFragment);
}
