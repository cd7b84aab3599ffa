package app.logic;

import d20.d_2;

public final class StoreFactory implements d_2 {
  /**
   * Returns a new GeotagLogic per call. StoreInjector sets its fields.
   */
  public static GeotagLogic create() {
    return new GeotagLogic();
  }
}
