/*
 * Feature flag: isEnabled always returns true.
 */
package com.telretec.triple.feature.searchpoi.list;

public final class SearchPoiListFeatureKt {
    public static final boolean isEnabled() {
        return true;
    }
}
