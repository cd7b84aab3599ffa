/*
 * Reports a feature switch that is fixed on: isEnabled returns true on every call.
 */
package app.config;

public final class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
