/*
 * Has a constant answer: isEnabled() returns true on every call, with no state.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFeatureFlagC {
  public static boolean isEnabled() {
    return true;
  }
}
