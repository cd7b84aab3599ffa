/*
 * Mutable static key that starts equal to KeyConstD.key; either field can be reassigned
 * separately.
 */
package expenses.viewmodel;

public final class KeyConstC {
    public static String key = "ks.a0";
}
