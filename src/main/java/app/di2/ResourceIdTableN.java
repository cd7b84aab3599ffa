/*
 * Holds two integer identifiers as public static, non-final fields that any code can reassign.
 */
package app.di2;

public final class ResourceIdTableN {
    public static int resourceIdLowerA = 2131886080;
    public static int resourceIdLowerB = 2131886084;
}
