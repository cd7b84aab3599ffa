/*
 * Makes a new TripContentLogic on each call, with its repository not yet set.
 */
package app.logic;


public final class HelperFactory {
  public static TripContentLogic create() {
    return new TripContentLogic();
  }
}
