/*
 * One static setter that gives TripleWebActivity its NotificationLogic through the
 * notificationLogic field.
 */
package com.telretec.triple.view;

import app.logic.NotificationLogic;

public final class TripleWebFieldInjector {
    public static void injectTripleWebNavigator(TripleWebActivity instance, NotificationLogic notificationLogic) {
        instance.notificationLogic = notificationLogic;
    }
}
