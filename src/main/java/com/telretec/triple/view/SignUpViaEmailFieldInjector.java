/*
 * Static setters that give SignUpViaEmailActivity its AuthenticateLogic and its two reCAPTCHA
 * helpers. Each writes one distinct field, so they can run in any order.
 */
package com.telretec.triple.view;

import app.logic.AuthenticateLogic;
import app.recaptcha2.GetRecaptchaManifest;
import app.recaptcha2.RecaptchaTokenProvider;

public final class SignUpViaEmailFieldInjector {
    public static void injectSignUpRepository(SignUpViaEmailActivity instance, AuthenticateLogic repository) {
        // Writes authenticateLogic.
        instance.authenticateLogic = repository;
    }

    /**
     * The RecaptchaTokenProvider is stored in getCaptchaTokenUseCase.
     */
    public static void injectSignUpValidator(SignUpViaEmailActivity instance, RecaptchaTokenProvider validator) {
        instance.getCaptchaTokenUseCase = validator;
    }
    /**
     * The GetRecaptchaManifest goes into the getRecaptchaManifest field.
     */
    public static void injectSignUpTracker(SignUpViaEmailActivity instance, GetRecaptchaManifest impressionTracker) {
        instance.getRecaptchaManifest = impressionTracker;
    }
}
