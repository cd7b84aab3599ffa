/*
 * Constant flag: isEnabled always yields true and keeps no state.
 */
package expenses.viewmodel;

public final class FlagTrueW {
    public static boolean isEnabled() {
        return true;
    }
}
