/*
 * isEnabled returns the constant true and takes no input.
 */
package com.telretec.triple.feature.notification;

public final class NotificationFeatureFlags {
   public static boolean isEnabled() {
      return true;
   }
}
