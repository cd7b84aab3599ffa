package app.logic;

import d20.d_2;

public final class PresenterFactory implements d_2 {
  /**
   * Each call builds a distinct InventoryLogic. PresenterInjector sets its fields afterwards.
   */
  public static InventoryLogic create() {
    return new InventoryLogic();
  }
}
