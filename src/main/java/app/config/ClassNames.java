/*
 * Holds a publicly writable static class-name string with a fixed starting value.
 */
package app.config;

public final class ClassNames {

    public static String className = "fx.k";
}
