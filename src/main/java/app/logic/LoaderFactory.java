package app.logic;

import d20.d_2;

public final class LoaderFactory implements d_2 {
  /**
   * Each call returns a new LobbyLogic. LoaderInjector sets its fields.
   */
  public static LobbyLogic create() {
    return new LobbyLogic();
  }
}
