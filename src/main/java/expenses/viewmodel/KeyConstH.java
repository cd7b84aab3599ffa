/*
 * Mutable static key that starts equal to KeyConstG.key; each field can be reassigned
 * independently.
 */
package expenses.viewmodel;

public final class KeyConstH {
    public static String key = "ks.e0";
}
