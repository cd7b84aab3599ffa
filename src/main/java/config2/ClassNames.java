/*
 * Same initial string as AltClassNames.className, in a separate non-final static field.
 */
package config2;

public final class ClassNames {

    public static String className = "iv.c";

}
