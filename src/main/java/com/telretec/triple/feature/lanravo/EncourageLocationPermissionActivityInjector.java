/*
 * Writes three collaborators, LocationLogic, PermitLauncher and UserLogic, into
 * EncourageLocationPermissionActivity's non-private fields, one static setter each, callable in
 * any order.
 */
package com.telretec.triple.feature.lanravo;

import app.logic.LocationLogic;
import app.logic.UserLogic;
import permission.PermitLauncher;

public final class EncourageLocationPermissionActivityInjector {
  public static void injectLocationLogic(EncourageLocationPermissionActivity encourageLocationPermissionActivity,
      LocationLogic locationLogic) {
    encourageLocationPermissionActivity.locationLogic = locationLogic;
  }

  /**
   * Nothing here checks for null, so whatever is passed, null included, is stored.
   */
  public static void injectPermitLauncher(EncourageLocationPermissionActivity encourageLocationPermissionActivity,
      PermitLauncher permitLauncher) {
    encourageLocationPermissionActivity.permitLauncher = permitLauncher;
  }

  public static void injectUserLogic(EncourageLocationPermissionActivity encourageLocationPermissionActivity,
      UserLogic userLogic) {
    encourageLocationPermissionActivity.userLogic = userLogic;
  }
}
