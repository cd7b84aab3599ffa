package com.telretec.triple.view;

import app.logic.SessionLogic;

public final class VerifyEmailActivityInjector {

  /**
   * The SessionLogic goes into the activity's settings field.
   */
  public static void setViewModel(VerifyEmailActivity activity,
      SessionLogic viewModel) {
    activity.settings = viewModel;
  }
}
