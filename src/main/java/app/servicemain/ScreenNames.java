/*
 * Holds one public, non-final static screen class name; any code may reassign it.
 */
package app.servicemain;

public final class ScreenNames {
    public static String screenClassName = "au.h3";
}
