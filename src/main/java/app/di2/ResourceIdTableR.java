/*
 * Holds a single integer identifier in a public static field that is not final.
 */
package app.di2;

public final class ResourceIdTableR {
    public static int resourceIdLowerA = 2132148234;
}
