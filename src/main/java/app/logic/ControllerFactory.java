package app.logic;

import d20.d_2;

public final class ControllerFactory implements d_2 {
  /**
   * Returns a new TripStartDestinationLogic each call. ControllerInjector sets its fields.
   */
  public static TripStartDestinationLogic create() {
    return new TripStartDestinationLogic();
  }
}
