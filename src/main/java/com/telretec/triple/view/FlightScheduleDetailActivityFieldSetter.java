/*
 * Stores a FlightScheduleLogic in flightScheduleLogic and a TripLogic in tripLogic on a
 * FlightScheduleDetailActivity, each by a direct, unchecked field assignment.
 */
package com.telretec.triple.view;

import app.logic.FlightScheduleLogic;
import app.logic.TripLogic;

public final class FlightScheduleDetailActivityFieldSetter {
  public static void injectRepository(FlightScheduleDetailActivity instance,
      FlightScheduleLogic repository) {
    instance.flightScheduleLogic = repository;
  }

  public static void injectResolver(FlightScheduleDetailActivity instance, TripLogic resolver) {
    instance.tripLogic = resolver;
  }
}
