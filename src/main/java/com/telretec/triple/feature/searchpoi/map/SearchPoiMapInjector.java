/*
 * Contract the generated component must meet; SearchPoiMapBaseActivity casts its component to this
 * type.
 */
package com.telretec.triple.feature.searchpoi.map;

public interface SearchPoiMapInjector {
  void inject(SearchPoiMapActivity activity);
}
