/*
 * Fills six fields of a LoungeActivity with one static setter each. The setter is matched by its
 * parameter type, not its name: setViewModel, for example, stores a LoungeApi into loungeLogic.
 * The setters are independent and overwrite their field on every call.
 */
package com.telretec.triple.view;

import app.logic.DestinationLogic;
import app.logic.LoungeApi;
import app.logic.ReferralLogic;
import app.logic.TooltipLogic;
import app.logic.TripLogic;
import app.logic.UserLogic;

public final class LoungeActivityInjector {

  public static void setPresenter(LoungeActivity activity,
      DestinationLogic presenter) {
    activity.destinationLogic = presenter;
  }

  public static void setViewModel(LoungeActivity activity,
      LoungeApi viewModel) {
    activity.loungeLogic = viewModel;
  }

  public static void setNavigator(LoungeActivity activity,
      ReferralLogic navigator) {
    activity.referralLogic = navigator;
  }

  public static void setTracker(LoungeActivity activity,
      TooltipLogic tracker) {
    activity.tooltipLogic = tracker;
  }

  public static void setDialogHelper(LoungeActivity activity,
      TripLogic dialogHelper) {
    activity.tripLogic = dialogHelper;
  }

  /**
   * No null check is made, so passing null clears userLogic.
   */
  public static void setInitializer(LoungeActivity activity,
      UserLogic initializer) {
    activity.userLogic = initializer;
  }
}
