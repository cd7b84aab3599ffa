/*
 * Mutable static key that starts equal to KeyConstM.key; either field can be reassigned on its
 * own.
 */
package expenses.viewmodel;

public final class KeyConstN {
    public static String key = "ks.k0";
}
