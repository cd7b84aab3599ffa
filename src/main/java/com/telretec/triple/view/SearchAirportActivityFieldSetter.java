/*
 * Puts an injected FlightScheduleLogic into a SearchAirportActivity's field named flightLogic.
 */
package com.telretec.triple.view;

import app.logic.FlightScheduleLogic;

public final class SearchAirportActivityFieldSetter {
  public static void injectRepository(SearchAirportActivity instance,
      FlightScheduleLogic repository) {
    instance.flightLogic = repository;
  }
}
