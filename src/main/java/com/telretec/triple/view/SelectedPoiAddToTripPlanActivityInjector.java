/*
 * Sets a SelectedPoiAddToTripPlanActivity's activityContracts and tripPlanLogic fields; setTracker
 * takes the ActivityContracts and setViewModel takes the TripPlanLogic.
 */
package com.telretec.triple.view;

import ui.activityresult.ActivityContracts;
import logic.TripPlanLogic;

public final class SelectedPoiAddToTripPlanActivityInjector {

  public static void setTracker(SelectedPoiAddToTripPlanActivity activity,
      ActivityContracts tracker) {
    activity.activityContracts = tracker;
  }

  public static void setViewModel(SelectedPoiAddToTripPlanActivity activity,
      TripPlanLogic viewModel) {
    activity.tripPlanLogic = viewModel;
  }
}
