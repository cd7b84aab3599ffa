/*
 * Static setters that each write one dependency, a FlightScheduleLogic or an ActivityContracts,
 * straight into a FlightScheduleFormActivity field. They run no checks, and the order of calls
 * does not matter because each setter touches a separate field.
 */
package com.telretec.triple.view;

import ui.activityresult.ActivityContracts;
import app.logic.FlightScheduleLogic;

public final class FlightScheduleFormActivityFieldInjector {
    public static void injectFlightLogic(FlightScheduleFormActivity instance, FlightScheduleLogic flightLogic) {
        instance.flightLogic = flightLogic;
    }

    public static void injectTripleActivityContracts(FlightScheduleFormActivity instance,
                                         ActivityContracts tripleActivityContracts) {
        instance.tripleActivityContracts = tripleActivityContracts;
    }
}
