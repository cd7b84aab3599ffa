/*
 * Builds a fresh SearchLogic on each call, with none of its dependencies set yet.
 */
package app.logic;


public final class AdapterFactory {
  public static SearchLogic create() {
    return new SearchLogic();
  }
}
