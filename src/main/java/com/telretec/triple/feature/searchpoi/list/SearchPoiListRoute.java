/*
 * Holds a fully qualified class-name string in a public, non-final static field.
 */
package com.telretec.triple.feature.searchpoi.list;

public final class SearchPoiListRoute {
    public static String target = "com.telretec.triple.feature.searchpoi.list.m";
}
