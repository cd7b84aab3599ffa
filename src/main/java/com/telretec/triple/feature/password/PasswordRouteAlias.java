/*
 * Holds the same class-name string as PasswordRoute.target, in its own field.
 */
package com.telretec.triple.feature.password;

public final class PasswordRouteAlias {
    public static String target = "com.telretec.triple.feature.password.c";
}
