package app.logic;

import d20.d_2;

public final class DispatcherFactory implements d_2 {
  /**
   * Each call returns a new TripLogic. DispatcherInjector sets its fields.
   */
  public static TripLogic create() {
    return new TripLogic();
  }
}
