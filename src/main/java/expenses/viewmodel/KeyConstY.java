/*
 * Mutable static key that starts equal to KeyConstX.key; the two fields are reassigned separately.
 */
package expenses.viewmodel;

public final class KeyConstY {
    public static String key = "ks.v";
}
