/*
 * Static setters that write six dependencies straight into a SearchActivity's fields: content,
 * destination, location, search, trip and typeahead logic. Each method assigns a single field
 * without any validation, so passing null leaves that field null. Because no setter reads another
 * field, they can be called in any order, and calling one again simply overwrites the earlier
 * value.
 */
package com.telretec.triple.view;

import app.logic.ContentLogic;
import app.logic.DestinationLogic;
import app.logic.LocationLogic;
import app.logic.SearchLogic;
import app.logic.TripLogic;
import app.logic.TypeaheadLogic;

public final class SearchActivityFieldInjector {
    public static void injectContentLogic(SearchActivity instance, ContentLogic contentLogic) {
        instance.contentLogic = contentLogic;
    }

    public static void injectDestinationLogic(SearchActivity instance, DestinationLogic destinationLogic) {
        instance.destinationLogic = destinationLogic;
    }

    public static void injectLocationLogic(SearchActivity instance, LocationLogic locationLogic) {
        instance.locationLogic = locationLogic;
    }

    public static void injectSearchLogic(SearchActivity instance, SearchLogic searchLogic) {
        instance.searchLogic = searchLogic;
    }

    public static void injectTripLogic(SearchActivity instance, TripLogic tripLogic) {
        instance.tripLogic = tripLogic;
    }

    public static void injectTypeaheadLogic(SearchActivity instance, TypeaheadLogic typeaheadLogic) {
        instance.typeaheadLogic = typeaheadLogic;
    }
}
