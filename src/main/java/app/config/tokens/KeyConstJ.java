/*
 * Mutable static key string that starts equal to KeyConstK.key; each field can be reassigned on
 * its own.
 */
package app.config.tokens;

public final class KeyConstJ {
    public static String key = "kv.h";
}
