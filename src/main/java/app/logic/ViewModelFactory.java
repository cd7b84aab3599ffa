/*
 * Returns a new ReviewLogic on each call. ViewModelInjector then fills its fields.
 */
package app.logic;


public final class ViewModelFactory {
  public static ReviewLogic create() {
    return new ReviewLogic();
  }
}
