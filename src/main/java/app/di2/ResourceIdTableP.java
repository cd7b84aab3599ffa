/*
 * Holds four integer identifiers in public static fields; none is final, so readers always see the
 * current value.
 */
package app.di2;

public final class ResourceIdTableP {
    public static int resourceIdLowerA = 2132017450;
    public static int resourceIdLowerB = 2132017451;
    public static int resourceIdLowerC = 2132017459;
    public static int resourceIdLowerD = 2132018596;
}
