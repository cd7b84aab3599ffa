package com.telretec.triple.view;

import permission.PermitLauncher;

import app.logic.ContentLogic;
import app.logic.LocationLogic;
import app.logic.RegionLogic;
import app.logic.SearchLogic;
import app.logic.TripLogic;

/**
 * Each setter writes its argument straight into an activity field. A null is stored as is, and a
 * second call overwrites the first.
 */
public final class SearchResultInjector2 {
    public static void injectSearchPreferences(SearchResultActivity instance, ContentLogic contentLogic) {
        instance.searchPreferences = contentLogic;
    }

    public static void injectSearchStorage(SearchResultActivity instance, LocationLogic locationLogic) {
        instance.searchStorage = locationLogic;
    }

    /**
     * userSession takes whatever PermitLauncher is passed, with no conversion.
     */
    public static void injectUserSession(SearchResultActivity instance, PermitLauncher permitLauncher) {
        instance.userSession = permitLauncher;
    }

    public static void injectSearchNavigator(SearchResultActivity instance, RegionLogic regionLogic) {
        instance.searchNavigator = regionLogic;
    }

    public static void injectSearchLogic(SearchResultActivity instance, SearchLogic searchLogic) {
        instance.searchLogic = searchLogic;
    }

    public static void injectTripRepository(SearchResultActivity instance, TripLogic tripLogic) {
        instance.tripRepository = tripLogic;
    }
}
