package com.telretec.triple.feature.searchpoi.map;

public final class SearchPoiMapClassNamesAlt {
  // Fully qualified name of the keyed class.
  public static String className = "com.telretec.triple.feature.searchpoi.map.p2";
}
