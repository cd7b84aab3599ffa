/*
 * Returns an AppStartupTask from ApplicationModule built from the application coroutine scope,
 * foreground state and user logic; CheckoutStoreFactory takes the same three plus web view logic.
 */
package app.di;

import app.foreground.ForegroundState;
import app.logic.UserLogic;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import app.startup.AppStartupTask;

public final class TripleStoreFactory {
  public static AppStartupTask provideTripleStore(CoroutineScope applicationCoroutineScope,
      ForegroundState foregroundState, UserLogic userLogic) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.startAppSessionVerification(applicationCoroutineScope, foregroundState, userLogic));
  }
}
