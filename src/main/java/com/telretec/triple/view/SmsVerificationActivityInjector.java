/*
 * Two static setters that assign a UserLogic and an OnboardingStepTracker to
 * SmsVerificationActivity fields.
 */
package com.telretec.triple.view;

import app.logic.UserLogic;
import app.onboarding.OnboardingStepTracker;

public final class SmsVerificationActivityInjector {
    public static void injectSmsVerifier(SmsVerificationActivity instance, UserLogic verificationRepository) {
        // Writes userLogic.
        instance.userLogic = verificationRepository;
    }

    /**
     * The OnboardingStepTracker is stored in the signUpFlow field.
     */
    public static void injectSmsTracker(SmsVerificationActivity instance, OnboardingStepTracker impressionTracker) {
        instance.signUpFlow = impressionTracker;
    }
}
