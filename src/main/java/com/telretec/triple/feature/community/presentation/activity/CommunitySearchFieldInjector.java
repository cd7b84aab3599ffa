/*
 * Static setters that store a DestinationLogic or a TripLogic directly in a
 * CommunitySearchActivity field, so those fields must not be private, and each overwrites any
 * earlier value.
 */
package com.telretec.triple.feature.community.presentation.activity;

import app.logic.DestinationLogic;
import app.logic.TripLogic;

public final class CommunitySearchFieldInjector {
  public static void injectDestinationLogic(CommunitySearchActivity activity, DestinationLogic destinationLogic) {
    activity.destinationLogic = destinationLogic;
  }

  public static void injectTripLogic(CommunitySearchActivity activity, TripLogic tripLogic) {
    activity.tripLogic = tripLogic;
  }
}
