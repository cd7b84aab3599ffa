/*
 * Sets an activity's locationLogic and userLogic fields through two static setters, which may be
 * called in either order.
 */
package com.telretec.triple.view;

import app.logic.LocationLogic;
import app.logic.UserLogic;

public final class CommonReportActivityInjector {

  public static void setPresenter(CommonReportActivity activity,
      LocationLogic presenter) {
    activity.locationLogic = presenter;
  }

  public static void setViewModel(CommonReportActivity activity,
      UserLogic viewModel) {
    activity.userLogic = viewModel;
  }
}
