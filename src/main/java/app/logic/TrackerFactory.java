package app.logic;

import d20.d_2;

public final class TrackerFactory implements d_2 {
  /**
   * Builds a new FlightScheduleLogic on each call. TrackerInjector sets flightApi.
   */
  public static FlightScheduleLogic create() {
    return new FlightScheduleLogic();
  }
}
