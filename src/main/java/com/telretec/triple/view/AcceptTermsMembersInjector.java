/*
 * Static setter that stores an OnboardingStepTracker in an AcceptTermsActivity's signUpFlow field
 * and replaces any earlier value.
 */
package com.telretec.triple.view;

import app.onboarding.OnboardingStepTracker;

public final class AcceptTermsMembersInjector {
  public static void injectAcceptTermsDependency(AcceptTermsActivity instance,
      OnboardingStepTracker acceptTermsDependency) {
    instance.signUpFlow = acceptTermsDependency;
  }
}
