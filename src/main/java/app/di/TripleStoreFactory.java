package app.di;

import app.foreground.ForegroundState;
import app.logic.UserLogic;
import d20.c_2;
import d20.d_2;
import e70.p0_2;
import app.store.Store;

/**
 * Scope, foreground state and user logic are passed unchanged to startAppSessionVerification.
 */
public final class TripleStoreFactory implements d_2 {
  public static Store provideTripleStore(p0_2 applicationCoroutineScope,
      ForegroundState foregroundState, UserLogic userLogic) {
    return c_2.c(ApplicationModule.INSTANCE.startAppSessionVerification(applicationCoroutineScope, foregroundState, userLogic));
  }
}
