package app.logic;

import d20.d_2;

public final class ContextHolderFactory implements d_2 {
  /**
   * Creates a new AppLogic per call. ContextHolderInjector supplies its eleven fields.
   */
  public static AppLogic create() {
    return new AppLogic();
  }
}
