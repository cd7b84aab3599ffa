/*
 * Feature check that takes no input and always reports enabled.
 */
package app.servicemain;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
