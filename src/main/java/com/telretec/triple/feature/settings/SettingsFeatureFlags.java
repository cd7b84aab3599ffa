/*
 * Reports the settings feature as enabled; isEnabled always returns true.
 */
package com.telretec.triple.feature.settings;

public final class SettingsFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
