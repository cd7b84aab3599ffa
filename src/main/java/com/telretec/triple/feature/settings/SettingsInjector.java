/*
 * Contract the generated component must meet; SettingsBaseActivity casts its component to this
 * type.
 */
package com.telretec.triple.feature.settings;

public interface SettingsInjector {
  void inject(SettingsActivity activity);
}
