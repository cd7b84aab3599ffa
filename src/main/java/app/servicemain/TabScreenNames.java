/*
 * Holds one public, non-final static tab screen class name; any code may reassign it.
 */
package app.servicemain;

public final class TabScreenNames {
    public static String tabScreenClassName = "au.h3";
}
