/*
 * Assigns each of LanraVoActivity's injected collaborators to its matching field, one static
 * method per field.
 */
package com.telretec.triple.feature.lanravo;

import com.telretec.triple.pref.UserPref;

import ui.activityresult.ActivityContracts;
import community.application.LanraVoEnterActionUseCase;
import app.event.ConnectivityMonitor;
import app.lanravo.permission.LanraVoPermissionChecker;
import app.logic.LanraVoRepository;
import app.logic.LocationLogic;
import app.logic.UrlPolicy;
import permission.PermitLauncher;

/**
 * Static setters write directly into LanraVoActivity fields, so those fields cannot be private.
 * Each call is independent, order does not matter, and no argument is checked, so a null is stored
 * as given.
 */
public final class LanraVoActivityInjector {
  public static void injectActivityContracts(LanraVoActivity lanraVoActivity, ActivityContracts activityContracts) {
    lanraVoActivity.activityContracts = activityContracts;
  }

  /**
   * The ConnectivityMonitor is stored in a field named connectivityEvent.
   */
  public static void injectConnectivityEvent(LanraVoActivity lanraVoActivity, ConnectivityMonitor connectivityEvent) {
    lanraVoActivity.connectivityEvent = connectivityEvent;
  }

  public static void injectLanraVoEnterActionUseCase(LanraVoActivity lanraVoActivity,
      LanraVoEnterActionUseCase lanraVoEnterActionUseCase) {
    lanraVoActivity.lanraVoEnterActionUseCase = lanraVoEnterActionUseCase;
  }

  /**
   * Takes a LanraVoRepository but stores it in the field lanraVoLogic.
   */
  public static void injectLanraVoLogic(LanraVoActivity lanraVoActivity, LanraVoRepository lanraVoLogic) {
    lanraVoActivity.lanraVoLogic = lanraVoLogic;
  }

  public static void injectLanraVoPermissionChecker(LanraVoActivity lanraVoActivity,
      LanraVoPermissionChecker lanraVoPermissionChecker) {
    lanraVoActivity.lanraVoPermissionChecker = lanraVoPermissionChecker;
  }

  /**
   * Takes a UrlPolicy and stores it in the field hostProvider.
   */
  public static void injectHostProvider(LanraVoActivity lanraVoActivity, UrlPolicy hostProvider) {
    lanraVoActivity.hostProvider = hostProvider;
  }

  /**
   * LocationLogic and PermitLauncher are also set on EncourageLocationPermissionActivity by that
   * activity's own injector, so each activity gets its own assignment.
   */
  public static void injectLocationLogic(LanraVoActivity lanraVoActivity, LocationLogic locationLogic) {
    lanraVoActivity.locationLogic = locationLogic;
  }

  public static void injectPermitLauncher(LanraVoActivity lanraVoActivity, PermitLauncher permitLauncher) {
    lanraVoActivity.permitLauncher = permitLauncher;
  }

  /**
   * This is the only setter here that takes a type from com.telretec.triple.pref.
   */
  public static void injectUserPref(LanraVoActivity lanraVoActivity, UserPref userPref) {
    lanraVoActivity.userPref = userPref;
  }
}
