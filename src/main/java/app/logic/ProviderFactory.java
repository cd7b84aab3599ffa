package app.logic;

import d20.d_2;

public final class ProviderFactory implements d_2 {
  /**
   * Returns a new ReferralLogic each call. ProviderInjector sets its templates.
   */
  public static ReferralLogic create() {
    return new ReferralLogic();
  }
}
