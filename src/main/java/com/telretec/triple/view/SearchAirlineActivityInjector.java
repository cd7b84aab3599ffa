/*
 * Stores a FlightScheduleLogic into a SearchAirlineActivity's flightLogic field.
 */
package com.telretec.triple.view;

import app.logic.FlightScheduleLogic;

public final class SearchAirlineActivityInjector {

  public static void setViewModel(SearchAirlineActivity activity,
      FlightScheduleLogic viewModel) {
    activity.flightLogic = viewModel;
  }
}
