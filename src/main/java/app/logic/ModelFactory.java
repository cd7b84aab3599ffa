/*
 * Returns a new TooltipLogic on every call, with its dependencies still unset.
 */
package app.logic;


public final class ModelFactory {
  public static TooltipLogic create() {
    return new TooltipLogic();
  }
}
