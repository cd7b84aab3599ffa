/*
 * Mutable static key that starts equal to KeyConstI.key; the two fields change independently.
 */
package expenses.viewmodel;

public final class KeyConstHH {
    public static String key = "ks.f";
}
