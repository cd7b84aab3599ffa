/*
 * Mutable static key string that starts equal to KeyConstJ.key; each field can be reassigned on
 * its own.
 */
package app.config.tokens;

public final class KeyConstK {
    public static String key = "kv.h";
}
