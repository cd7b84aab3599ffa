/*
 * Each call yields a new TripLogic, whose fields DispatcherInjector then fills.
 */
package app.logic;


public final class DispatcherFactory {
  public static TripLogic create() {
    return new TripLogic();
  }
}
