/*
 * Returns a new GeotagLogic on each call. StoreInjector then sets its client and logic links.
 */
package app.logic;


public final class StoreFactory {
  public static GeotagLogic create() {
    return new GeotagLogic();
  }
}
