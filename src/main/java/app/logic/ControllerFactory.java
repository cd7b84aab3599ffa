package app.logic;


public final class ControllerFactory {
  /**
   * Returns a new TripDestinationHistoryLogic each call. ControllerInjector sets its fields.
   */
  public static TripDestinationHistoryLogic create() {
    return new TripDestinationHistoryLogic();
  }
}
