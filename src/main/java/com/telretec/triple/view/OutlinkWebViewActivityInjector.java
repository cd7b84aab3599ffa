/*
 * Sets three fields of an OutlinkWebViewActivity through static setters. Each setter is matched by
 * its parameter type, so setTracker stores a SystemLogic into systemLogic.
 */
package com.telretec.triple.view;

import app.logic.NotificationLogic;
import app.logic.ReferralLogic;
import app.logic.SystemLogic;

public final class OutlinkWebViewActivityInjector {

  public static void setNavigator(OutlinkWebViewActivity activity,
      NotificationLogic navigator) {
    activity.notificationLogic = navigator;
  }

  public static void setViewModel(OutlinkWebViewActivity activity,
      ReferralLogic viewModel) {
    activity.referralLogic = viewModel;
  }

  public static void setTracker(OutlinkWebViewActivity activity,
      SystemLogic tracker) {
    activity.systemLogic = tracker;
  }
}
