/*
 * Assigns seven dependencies into fields of an AppPermissionGuideActivity, with one static setter
 * per field. A setter's name does not show which type it takes: setTracker stores a
 * PermissionChecker in permissionLogic, and setDialogHelper stores an OnboardingStepTracker in
 * signUpFlow. The setters share no state, so their order does not matter, and each call overwrites
 * whatever the field held before.
 */
package com.telretec.triple.view;

import app.logic.AuthenticateLogic;
import app.logic.LocationLogic;
import app.logic.NotificationLogic;
import app.logic.UserLogic;
import app.onboarding.OnboardingStepTracker;
import permission.PermitLauncher;
import permission2.PermissionChecker;

public final class AppPermissionGuideActivityInjector {

  public static void setPresenter(AppPermissionGuideActivity activity,
      AuthenticateLogic presenter) {
    activity.authenticateLogic = presenter;
  }

  public static void setViewModel(AppPermissionGuideActivity activity,
      LocationLogic viewModel) {
    activity.locationLogic = viewModel;
  }

  public static void setNavigator(AppPermissionGuideActivity activity,
      NotificationLogic navigator) {
    activity.notificationLogic = navigator;
  }

  public static void setTracker(AppPermissionGuideActivity activity,
      PermissionChecker tracker) {
    activity.permissionLogic = tracker;
  }

  public static void setResourceProvider(AppPermissionGuideActivity activity,
      PermitLauncher resourceProvider) {
    activity.permitLauncher = resourceProvider;
  }

  public static void setDialogHelper(AppPermissionGuideActivity activity,
      OnboardingStepTracker dialogHelper) {
    activity.signUpFlow = dialogHelper;
  }

  public static void setInitializer(AppPermissionGuideActivity activity,
      UserLogic initializer) {
    activity.userLogic = initializer;
  }
}
