/*
 * Static helper that stores the given ScrapLogic in the activity's package-visible scrapLogic
 * field.
 */
package com.telretec.triple.feature.searchpoi.map;

import app.logic.ScrapLogic;

public final class SearchPoiMapFieldBinder {
  public static void setDependency0(SearchPoiMapActivity activity, ScrapLogic value) {
    activity.scrapLogic = value;
  }
}
