/*
 * Returns a new AppLogic on each call. ContextHolderInjector supplies its dependencies afterward.
 */
package app.logic;


public final class ContextHolderFactory {
  public static AppLogic create() {
    return new AppLogic();
  }
}
