/*
 * Holds the same class-name string as SearchPoiListRoute.target, in its own field.
 */
package com.telretec.triple.feature.searchpoi.list;

public final class SearchPoiListRouteAlias {
    public static String target = "com.telretec.triple.feature.searchpoi.list.m";
}
