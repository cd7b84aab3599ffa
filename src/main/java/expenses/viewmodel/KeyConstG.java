/*
 * Mutable static key that starts equal to KeyConstH.key; each field can be reassigned
 * independently.
 */
package expenses.viewmodel;

public final class KeyConstG {
    public static String key = "ks.e0";
}
