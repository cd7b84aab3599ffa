/*
 * Mutable static key that starts equal to KeyConstC.key; either field can be reassigned
 * separately.
 */
package expenses.viewmodel;

public final class KeyConstD {
    public static String key = "ks.a0";
}
