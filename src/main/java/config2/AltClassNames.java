/*
 * Holds one public, non-final static string naming a class; any code can reassign it.
 */
package config2;

public final class AltClassNames {

    public static String className = "iv.c";

}
