package app.logic;

import d20.d_2;

public final class SessionStateFactory implements d_2 {
  /**
   * Returns a fresh TripPlanLogic on every call. Nothing is cached or shared.
   */
  public static TripPlanLogic create() {
    return new TripPlanLogic();
  }
}
