/*
 * Public static class-name string that is not final and can be reassigned.
 */
package com.telretec.triple.feature.notification;

public final class NotificationAliasKeys {
   public static String targetClassName = "com.telretec.triple.feature.notification.j";
}
