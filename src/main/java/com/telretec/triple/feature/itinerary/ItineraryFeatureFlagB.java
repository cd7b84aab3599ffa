/*
 * Like ItineraryFeatureFlagA, isEnabled() takes no input and always answers true.
 */
package com.telretec.triple.feature.itinerary;

public final class ItineraryFeatureFlagB {
  public static boolean isEnabled() {
    return true;
  }
}
