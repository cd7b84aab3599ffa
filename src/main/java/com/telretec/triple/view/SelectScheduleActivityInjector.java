/*
 * One static setter that assigns a TripLogic to the tripLogic field of SelectScheduleActivity.
 */
package com.telretec.triple.view;

import app.logic.TripLogic;

public final class SelectScheduleActivityInjector {
    public static void injectScheduleStore(SelectScheduleActivity newInstance, TripLogic tripLogic) {
        newInstance.tripLogic = tripLogic;
    }
}
