package com.telretec.triple.view;

import app.logic.TooltipLogic;

public final class ActivityFieldInjector {

  /**
   * The TooltipLogic goes into the activity's tooltipLogic field.
   */
  public static void setField(BaseDocumentActivity targetActivity, TooltipLogic field) {
    targetActivity.tooltipLogic = field;
  }
}
