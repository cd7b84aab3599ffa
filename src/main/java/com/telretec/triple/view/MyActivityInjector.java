/*
 * Two independent static setters store TripLogic and UserLogic into the same-named fields of a
 * MyActivity.
 */
package com.telretec.triple.view;

import app.logic.TripLogic;
import app.logic.UserLogic;

public final class MyActivityInjector {
    public static void injectTripLogic(MyActivity instance, TripLogic tripLogic) {
        instance.tripLogic = tripLogic;
    }

    public static void injectUserLogic(MyActivity instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }
}
