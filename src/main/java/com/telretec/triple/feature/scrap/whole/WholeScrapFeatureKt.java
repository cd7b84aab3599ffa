/*
 * Feature flag: isEnabled always returns true.
 */
package com.telretec.triple.feature.scrap.whole;

public final class WholeScrapFeatureKt {
    public static final boolean isEnabled() {
        return true;
    }
}
