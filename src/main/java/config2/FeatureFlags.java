/*
 * Exposes one static check whose result is fixed: isEnabled always returns true.
 */
package config2;

public final class FeatureFlags {

  public static boolean isEnabled() {
    return true;
  }
}
