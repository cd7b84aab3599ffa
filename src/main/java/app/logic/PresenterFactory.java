/*
 * Yields a new InventoryLogic on each call. PresenterInjector supplies its fields later.
 */
package app.logic;


public final class PresenterFactory {
  public static InventoryLogic create() {
    return new InventoryLogic();
  }
}
