package app.logic;


public final class ControllerFactory {
  /**
   * Returns a new TripStartDestinationLogic each call. ControllerInjector sets its fields.
   */
  public static TripStartDestinationLogic create() {
    return new TripStartDestinationLogic();
  }
}
