/*
 * Static setter that stores a UrlPolicy in UserVerificationWebActivity's hostProvider field.
 */
package com.telretec.triple.feature.authentication.presentation;

import app.logic.UrlPolicy;

public final class UserVerificationFieldInjector {

    public static void setDependency(UserVerificationWebActivity obj, UrlPolicy dependency) {
        obj.hostProvider = dependency;
    }
}
