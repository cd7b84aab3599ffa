/*
 * Static setters that each write one dependency into the field of a SearchResultActivity that
 * shares its parameter's name. No setter reads another field or returns a value, so they can be
 * called in any order, and a repeat call overwrites the earlier value.
 */
package com.telretec.triple.view;

import permission.PermitLauncher;

import app.logic.ContentLogic;
import app.logic.LocationLogic;
import app.logic.RegionLogic;
import app.logic.SearchLogic;
import app.logic.TripLogic;

public final class SearchResultInjector2 {
    public static void injectContentLogic(SearchResultActivity instance, ContentLogic contentLogic) {
        instance.contentLogic = contentLogic;
    }

    public static void injectLocationLogic(SearchResultActivity instance, LocationLogic locationLogic) {
        instance.locationLogic = locationLogic;
    }

    /**
     * permitLauncher takes whatever PermitLauncher is passed, with no conversion.
     */
    public static void injectPermitLauncher(SearchResultActivity instance, PermitLauncher permitLauncher) {
        instance.permitLauncher = permitLauncher;
    }

    public static void injectRegionLogic(SearchResultActivity instance, RegionLogic regionLogic) {
        // Null is stored unchanged; no validation happens here.
        instance.regionLogic = regionLogic;
    }

    public static void injectSearchLogic(SearchResultActivity instance, SearchLogic searchLogic) {
        instance.searchLogic = searchLogic;
    }

    public static void injectTripLogic(SearchResultActivity instance, TripLogic tripLogic) {
        instance.tripLogic = tripLogic;
    }
}
