/*
 * Creates a new TypeaheadLogic on each call, with its logic dependencies not yet set.
 */
package app.logic;


public final class RouterFactory {
  public static TypeaheadLogic create() {
    return new TypeaheadLogic();
  }
}
