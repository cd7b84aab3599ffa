/*
 * Reports the search-POI map feature as enabled; isEnabled always returns true.
 */
package com.telretec.triple.feature.searchpoi.map;

public final class SearchPoiMapFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
