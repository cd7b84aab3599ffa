package com.telretec.triple.feature.notification;

/**
 * BaseNotificationListActivity casts the result of generatedComponent() to this type before injecting.
 */
public interface NotificationListInjector {
   void injectNotificationListActivity(NotificationListActivity activity);
}
