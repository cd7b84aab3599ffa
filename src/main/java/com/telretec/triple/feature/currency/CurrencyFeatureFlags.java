/*
 * Reports the feature as enabled: isEnabled always returns true.
 */
package com.telretec.triple.feature.currency;

public final class CurrencyFeatureFlags {

  public static boolean isEnabled() { return true; }
}
