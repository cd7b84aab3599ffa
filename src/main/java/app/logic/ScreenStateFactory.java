/*
 * Returns a new GrowthLogic on each call, ready for ScreenStateInjector to set its fields.
 */
package app.logic;


public final class ScreenStateFactory {
  public static GrowthLogic create() {
    return new GrowthLogic();
  }
}
