package com.telretec.triple.feature.notification;

/**
 * Holds the same class name as NotificationAliasKeys in its own reassignable field.
 */
public final class NotificationKeys {
   public static String targetClassName = "com.telretec.triple.feature.notification.j";
}
