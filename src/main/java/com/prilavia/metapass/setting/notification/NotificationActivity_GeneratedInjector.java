/*
 * Declares injectNotificationActivity, the method a Hilt component implements to populate a
 * NotificationActivity's injected members.
 */
package com.prilavia.metapass.setting.notification;

public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
