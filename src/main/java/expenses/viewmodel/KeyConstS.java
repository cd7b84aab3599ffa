/*
 * Mutable static key that starts equal to KeyConstT.key; reassigning one does not change the
 * other.
 */
package expenses.viewmodel;

public final class KeyConstS {
    public static String key = "ks.p0";
}
