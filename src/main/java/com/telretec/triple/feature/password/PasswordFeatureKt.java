/*
 * Feature flag: isEnabled always returns true.
 */
package com.telretec.triple.feature.password;

public final class PasswordFeatureKt {
    public static final boolean isEnabled() {
        return true;
    }
}
