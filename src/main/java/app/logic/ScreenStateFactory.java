package app.logic;

import d20.d_2;

public final class ScreenStateFactory implements d_2 {
  /**
   * Each call builds a separate GrowthLogic. ScreenStateInjector sets its fields.
   */
  public static GrowthLogic create() {
    return new GrowthLogic();
  }
}
