/*
 * Static setters that each write one of nine dependencies straight into a StartActivity field. The
 * dependencies cover experiment logging, authentication, deep links, growth, notifications,
 * permission launching, the Play service guard, configuration values and user logic. None
 * validates its argument, so a null is stored as given. Each setter touches a distinct field, so
 * the order of calls does not matter and repeating a call replaces the earlier value. Two setters
 * write to fields whose names differ from their method names.
 */
package com.telretec.triple.view;

import deeplink.DeepLinkLogic;
import app.helper.PlayServiceGuard;
import app.logic.AbTestingExperimentLogger;
import app.logic.AuthenticateLogic;
import app.logic.ConfigValues;
import app.logic.GrowthLogic;
import app.logic.NotificationLogic;
import app.logic.UserLogic;
import permission.PermitLauncher;

public final class StartActivityFieldInjector {
    public static void injectAbTestingExperimentLogger(StartActivity instance, AbTestingExperimentLogger abTestingExperimentLogger) {
        instance.abTestingExperimentLogger = abTestingExperimentLogger;
    }

    public static void injectAuthenticateLogic(StartActivity instance, AuthenticateLogic authenticateLogic) {
        instance.authenticateLogic = authenticateLogic;
    }

    public static void injectDeepLinkLogic(StartActivity instance, DeepLinkLogic deepLinkLogic) {
        instance.deepLinkLogic = deepLinkLogic;
    }

    public static void injectGrowthLogic(StartActivity instance, GrowthLogic growthLogic) {
        instance.growthLogic = growthLogic;
    }

    public static void injectNotificationLogic(StartActivity instance, NotificationLogic notificationLogic) {
        instance.notificationLogic = notificationLogic;
    }

    public static void injectPermitLauncher(StartActivity instance, PermitLauncher permitLauncher) {
        instance.permitLauncher = permitLauncher;
    }

    /**
     * The PlayServiceGuard is stored in the field named playServiceChecker, not a field named
     * after its type.
     */
    public static void injectPlayServiceGuard(StartActivity instance, PlayServiceGuard playServiceGuard) {
        instance.playServiceChecker = playServiceGuard;
    }

    /**
     * ConfigValues lands in the field tripleConfig, so search for that name when tracing its use.
     */
    public static void injectConfigValues(StartActivity instance, ConfigValues configValues) {
        instance.tripleConfig = configValues;
    }

    public static void injectUserLogic(StartActivity instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }
}
