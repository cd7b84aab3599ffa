/*
 * Reports the trip home feature as enabled; isEnabled always returns true.
 */
package com.telretec.triple.feature.triphome;

public final class TripHomeFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
