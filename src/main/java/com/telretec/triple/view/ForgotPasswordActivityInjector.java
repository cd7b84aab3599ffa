/*
 * Stores an AuthenticateLogic into a ForgotPasswordActivity's authenticateLogic field, overwriting
 * any earlier value.
 */
package com.telretec.triple.view;

import app.logic.AuthenticateLogic;

public final class ForgotPasswordActivityInjector {

  public static void setPresenter(ForgotPasswordActivity activity,
      AuthenticateLogic presenter) {
    activity.authenticateLogic = presenter;
  }
}
