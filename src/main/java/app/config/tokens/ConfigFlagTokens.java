/*
 * Constant flag: isEnabled returns true on every call and keeps no state.
 */
package app.config.tokens;

public final class ConfigFlagTokens {
    public static boolean isEnabled() {
        return true;
    }
}
