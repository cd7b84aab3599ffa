/*
 * Creates a new ReferralLogic on each call. ProviderInjector later sets its templates and config.
 */
package app.logic;


public final class ProviderFactory {
  public static ReferralLogic create() {
    return new ReferralLogic();
  }
}
