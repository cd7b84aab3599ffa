/*
 * Creates a new CurationLogic on each call and leaves its API client unset.
 */
package app.logic;


public final class CacheFactory {
  public static CurationLogic create() {
    return new CurationLogic();
  }
}
