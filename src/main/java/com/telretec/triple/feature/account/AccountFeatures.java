/*
 * Always reports enabled, because isEnabled returns the constant true.
 */
package com.telretec.triple.feature.account;

public final class AccountFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
