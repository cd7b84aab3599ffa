/*
 * Mutable static key that starts equal to KeyConstY.key; the two fields are reassigned separately.
 */
package expenses.viewmodel;

public final class KeyConstX {
    public static String key = "ks.v";
}
