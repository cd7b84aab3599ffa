package app.logic;

import d20.d_2;

public final class RouterFactory implements d_2 {
  /**
   * Each call yields a separate TypeaheadLogic. RouterInjector fills its three logic fields.
   */
  public static TypeaheadLogic create() {
    return new TypeaheadLogic();
  }
}
