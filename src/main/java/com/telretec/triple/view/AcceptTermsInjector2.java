/*
 * Copies the given UserLogic into an AcceptTermsOfLocationActivity's userLogic field, replacing
 * any earlier value.
 */
package com.telretec.triple.view;

import app.logic.UserLogic;

public final class AcceptTermsInjector2 {
    public static void injectUserLogic(AcceptTermsOfLocationActivity instance, UserLogic userLogic) {
        instance.userLogic = userLogic;
    }
}
