/*
 * Static setters, each writing one DispatchActivity field from its argument as given, null
 * included. The methods share no state, and nothing fixes the order in which they are called.
 */
package com.telretec.triple.view;

import deeplink.DeepLinkLogic;
import app.foreground.ForegroundState;
import app.logic.NotificationLogic;
import app.logic.UserLogic;
import routing.DispatchHelperDependency;
import app.tracking2.NavigationTracker;

public final class DispatchFieldInjector {
    public static void injectFirstDependency(DispatchActivity activity, ForegroundState ForegroundState) {
        activity.appForeground = ForegroundState;
    }

    public static void injectSecondDependency(DispatchActivity activity, NavigationTracker NavigationTracker) {
        // The NavigationTracker argument goes into the field named appLinkDebugger.
        activity.appLinkDebugger = NavigationTracker;
    }

    public static void injectThirdDependency(DispatchActivity activity, DeepLinkLogic DeepLinkLogic) {
        activity.deepLinkLogic = DeepLinkLogic;
    }

    public static void injectFourthDependency(DispatchActivity activity, NotificationLogic NotificationLogic) {
        activity.notificationLogic = NotificationLogic;
    }

    public static void injectFifthDependency(DispatchActivity activity, DispatchHelperDependency DispatchHelperDependency) {
        // The DispatchHelperDependency argument is stored in the field named router.
        activity.router = DispatchHelperDependency;
    }

    public static void injectSixthDependency(DispatchActivity activity, UserLogic UserLogic) {
        activity.userLogic = UserLogic;
    }
}
