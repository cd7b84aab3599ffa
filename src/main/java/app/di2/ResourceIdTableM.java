/*
 * Holds two integer identifiers in public static fields; neither is final, so they can be
 * reassigned.
 */
package app.di2;

public final class ResourceIdTableM {
    public static int resourceIdLowerA = 2131689472;
    public static int resourceIdLowerB = 2131689473;
}
