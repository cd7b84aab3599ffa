/*
 * Static setters that store an AuthenticateLogic and a UserLogic directly into a
 * ConfirmUnregisterActivity's fields. They do no checks, so a null argument is stored as given.
 */
package com.telretec.triple.view;

import app.logic.AuthenticateLogic;
import app.logic.UserLogic;

public final class ConfirmUnregisterActivityFieldInjector {
    public static void injectAuthenticateLogic(ConfirmUnregisterActivity instance, AuthenticateLogic authenticateLogic) {
        instance.authenticateLogic = authenticateLogic;
    }

    public static void injectUserLogic(ConfirmUnregisterActivity instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }
}
