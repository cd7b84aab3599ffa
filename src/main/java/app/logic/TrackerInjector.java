/*
 * Stores the FlightApi in the field named flight, as SessionStateInjector also does for
 * TripPlanLogic.
 */
package app.logic;

import api.FlightApi;

public final class TrackerInjector {
  public static void setFlightApi(FlightScheduleLogic instance, FlightApi flightApi) {
    instance.flight = flightApi;
  }
}
