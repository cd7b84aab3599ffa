/*
 * Holds a fully qualified class-name string in a public, non-final static field.
 */
package com.telretec.triple.feature.profile;

public final class ProfileRoute {
    public static String target = "com.telretec.triple.feature.profile.g";
}
