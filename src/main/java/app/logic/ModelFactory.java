package app.logic;

import d20.d_2;

public final class ModelFactory implements d_2 {
  /**
   * Returns a new TooltipLogic each call. ModelInjector sets its fields.
   */
  public static TooltipLogic create() {
    return new TooltipLogic();
  }
}
