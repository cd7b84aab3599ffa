/*
 * Returns a new LobbyLogic on each call. LoaderInjector then supplies its APIs and location logic.
 */
package app.logic;


public final class LoaderFactory {
  public static LobbyLogic create() {
    return new LobbyLogic();
  }
}
