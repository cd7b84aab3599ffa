/*
 * Mutable static key that starts equal to KeyConstN.key; either field can be reassigned on its
 * own.
 */
package expenses.viewmodel;

public final class KeyConstM {
    public static String key = "ks.k0";
}
