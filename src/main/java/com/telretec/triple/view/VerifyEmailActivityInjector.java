package com.telretec.triple.view;

import app.logic.SessionLogic;

public final class VerifyEmailActivityInjector {

  /**
   * The SessionLogic goes into the activity's sessionLogic field.
   */
  public static void setViewModel(VerifyEmailActivity activity,
      SessionLogic viewModel) {
    activity.sessionLogic = viewModel;
  }
}
