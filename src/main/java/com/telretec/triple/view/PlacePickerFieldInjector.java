/*
 * Three static setters, each assigning one PlacePickerActivity field from its argument as given,
 * null included; they share no state and may run in any order.
 */
package com.telretec.triple.view;

import app.logic.ContentLogic;
import app.logic.TripLogic;
import app.place.PlaceLogic;

public final class PlacePickerFieldInjector {
    public static void injectFirstDependency(PlacePickerActivity activity, ContentLogic ContentLogic) {
        activity.contentLogic = ContentLogic;
    }

    public static void injectSecondDependency(PlacePickerActivity activity, PlaceLogic PlaceLogic) {
        activity.placeLogic = PlaceLogic;
    }

    public static void injectThirdDependency(PlacePickerActivity activity, TripLogic TripLogic) {
        activity.tripLogic = TripLogic;
    }
}
