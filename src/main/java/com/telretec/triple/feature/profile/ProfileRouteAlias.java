/*
 * Holds the same class-name string as ProfileRoute.target, in a separate field.
 */
package com.telretec.triple.feature.profile;

public final class ProfileRouteAlias {
    public static String target = "com.telretec.triple.feature.profile.g";
}
