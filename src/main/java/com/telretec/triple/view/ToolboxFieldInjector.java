/*
 * Four independent static setters, each writing one ToolboxActivity field from its argument, null
 * included, with no required call order.
 */
package com.telretec.triple.view;

import app.event.ConnectivityMonitor;
import app.logic.DestinationLogic;
import app.logic.TripLogic;
import app.toolbox.weather.ToolboxInteractor;

public final class ToolboxFieldInjector {
    public static void injectFirstDependency(ToolboxActivity activity, ConnectivityMonitor ConnectivityMonitor) {
        // The ConnectivityMonitor argument lands in the field named connectivityEvent.
        activity.connectivityEvent = ConnectivityMonitor;
    }

    public static void injectSecondDependency(ToolboxActivity activity, DestinationLogic DestinationLogic) {
        activity.destinationLogic = DestinationLogic;
    }

    public static void injectThirdDependency(ToolboxActivity activity, ToolboxInteractor ToolboxInteractor) {
        // The ToolboxInteractor argument is stored in the field named interactor.
        activity.interactor = ToolboxInteractor;
    }

    public static void injectFourthDependency(ToolboxActivity activity, TripLogic TripLogic) {
        activity.tripLogic = TripLogic;
    }
}
