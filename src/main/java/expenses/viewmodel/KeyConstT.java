/*
 * Mutable static key that starts equal to KeyConstS.key; reassigning one does not change the
 * other.
 */
package expenses.viewmodel;

public final class KeyConstT {
    public static String key = "ks.p0";
}
