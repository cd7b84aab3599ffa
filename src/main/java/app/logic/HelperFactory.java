package app.logic;

import d20.d_2;

public final class HelperFactory implements d_2 {
  /**
   * Each call builds a new TripContentLogic. HelperInjector sets its repository.
   */
  public static TripContentLogic create() {
    return new TripContentLogic();
  }
}
