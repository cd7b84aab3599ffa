/*
 * Constant flag: isEnabled always returns true and holds no state.
 */
package expenses.viewmodel;

public final class FlagTrueB {
    public static boolean isEnabled() {
        return true;
    }
}
