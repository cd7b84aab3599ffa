/*
 * Creates a new FlightScheduleLogic on each call, with its flight API unset.
 */
package app.logic;


public final class TrackerFactory {
  public static FlightScheduleLogic create() {
    return new FlightScheduleLogic();
  }
}
