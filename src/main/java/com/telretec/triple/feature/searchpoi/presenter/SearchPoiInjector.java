/*
 * Lets the activity component inject SearchPoiActivity's fields.
 */
package com.telretec.triple.feature.searchpoi.presenter;

public interface SearchPoiInjector {
  void inject(SearchPoiActivity activity);
}
