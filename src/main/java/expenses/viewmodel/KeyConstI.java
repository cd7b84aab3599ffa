/*
 * Mutable static key that starts equal to KeyConstHH.key; the two fields change independently.
 */
package expenses.viewmodel;

public final class KeyConstI {
    public static String key = "ks.f";
}
