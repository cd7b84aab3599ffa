/*
 * Feature flag: isEnabled always returns true.
 */
package com.telretec.triple.feature.scrap.list;

public final class ScrapListFeatureKt {
    public static final boolean isEnabled() {
        return true;
    }
}
