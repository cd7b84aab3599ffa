package app.logic;

import d20.d_2;

public final class ViewModelFactory implements d_2 {
  /**
   * Returns a new ReviewLogic each call. ViewModelInjector sets its fields.
   */
  public static ReviewLogic create() {
    return new ReviewLogic();
  }
}
