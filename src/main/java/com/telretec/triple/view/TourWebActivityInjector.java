/*
 * Stores a TooltipLogic into a TourWebActivity's tooltipLogic field, replacing any earlier value.
 */
package com.telretec.triple.view;

import app.logic.TooltipLogic;

public final class TourWebActivityInjector {

  public static void setViewModel(TourWebActivity activity,
      TooltipLogic viewModel) {
    activity.tooltipLogic = viewModel;
  }
}
