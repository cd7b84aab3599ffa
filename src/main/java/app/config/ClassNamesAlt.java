/*
 * Holds a second publicly writable static class-name string, starting with the same value as
 * ClassNames.
 */
package app.config;

public final class ClassNamesAlt {

    public static String className = "fx.k";
}
