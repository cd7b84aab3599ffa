/*
 * Sets a RegisterActivity's isPassedAssessmentUseCase and signUpFlow fields; setViewModel takes
 * the OnboardingStepTracker, which lands in signUpFlow.
 */
package com.telretec.triple.view;

import app.onboarding.OnboardingStepTracker;
import app.recaptcha2.IsPassedAssessmentUseCase;

public final class RegisterActivityInjector {

  public static void setPresenter(RegisterActivity activity,
      IsPassedAssessmentUseCase presenter) {
    activity.isPassedAssessmentUseCase = presenter;
  }

  public static void setViewModel(RegisterActivity activity,
      OnboardingStepTracker viewModel) {
    activity.signUpFlow = viewModel;
  }
}
