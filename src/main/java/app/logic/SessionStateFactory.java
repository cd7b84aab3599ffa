/*
 * Makes a new TripPlanLogic on each call. That class lives in the logic package, outside
 * app.logic.
 */
package app.logic;

import logic.TripPlanLogic;


public final class SessionStateFactory {
  public static TripPlanLogic create() {
    return new TripPlanLogic();
  }
}
