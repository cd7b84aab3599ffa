package com.telretec.triple.feature.settings;

public final class SettingsClassNamesAlt {
  // Fully qualified name of the keyed class.
  public static String className = "com.telretec.triple.feature.settings.p";
}
