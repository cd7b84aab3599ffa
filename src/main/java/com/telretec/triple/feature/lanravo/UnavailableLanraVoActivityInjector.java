package com.telretec.triple.feature.lanravo;

import app.logic.UserLogic;

/**
 * Stores the given UserLogic in UnavailableLanraVoActivity's non-private field, unchecked, null
 * included.
 */
public final class UnavailableLanraVoActivityInjector {
  public static void injectUserLogic(UnavailableLanraVoActivity unavailableLanraVoActivity,
      UserLogic userLogic) {
    unavailableLanraVoActivity.userLogic = userLogic;
  }
}
