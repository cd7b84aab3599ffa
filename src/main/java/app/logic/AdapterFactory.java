package app.logic;

import d20.d_2;

public final class AdapterFactory implements d_2 {
  /**
   * Builds a new SearchLogic per call. AdapterInjector supplies its fields.
   */
  public static SearchLogic create() {
    return new SearchLogic();
  }
}
