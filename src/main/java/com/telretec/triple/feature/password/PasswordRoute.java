/*
 * Holds a fully qualified class-name string in a public, non-final static field.
 */
package com.telretec.triple.feature.password;

public final class PasswordRoute {
    public static String target = "com.telretec.triple.feature.password.c";
}
