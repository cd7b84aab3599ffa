/*
 * Reports the feature as enabled: isEnabled always returns true.
 */
package com.telretec.triple.feature.curation;

public final class CurationFeatureFlags {

  public static boolean isEnabled() { return true; }
}
