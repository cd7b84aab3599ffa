/*
 * Stores an injected AuthenticateLogic in the authenticateLogic field of a
 * SentEmailForPasswordResetActivity.
 */
package com.telretec.triple.view;

import app.logic.AuthenticateLogic;

public final class SentEmailForPasswordResetActivityFieldSetter {
  public static void injectRepository(SentEmailForPasswordResetActivity instance,
      AuthenticateLogic repository) {
    instance.authenticateLogic = repository;
  }
}
