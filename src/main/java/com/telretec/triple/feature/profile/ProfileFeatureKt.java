/*
 * Feature flag: isEnabled always returns true.
 */
package com.telretec.triple.feature.profile;

public final class ProfileFeatureKt {
    public static final boolean isEnabled() {
        return true;
    }
}
