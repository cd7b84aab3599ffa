/*
 * Stores an EmailAuthAdapter into the emailAuthAdapter field of a SignInViaEmailActivity,
 * replacing any earlier value.
 */
package com.telretec.triple.view;

import auth.EmailAuthAdapter;

public final class SignInViaEmailInjector2 {
    public static void injectEmailAuthAdapter(SignInViaEmailActivity instance, EmailAuthAdapter emailAuthAdapter) {
        instance.emailAuthAdapter = emailAuthAdapter;
    }
}
