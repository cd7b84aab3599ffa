/*
 * Returns an AppStartupTask from ApplicationModule built from the application coroutine scope,
 * foreground state, user logic and web view logic; TripleStoreFactory builds a sibling task from
 * the first three. Null throws NullPointerException.
 */
package app.di;

import app.foreground.ForegroundState;
import app.logic.UserLogic;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import app.startup.AppStartupTask;
import webview.WebViewLogic;

public final class CheckoutStoreFactory {
  public static AppStartupTask provideCheckoutStore(CoroutineScope applicationCoroutineScope,
      ForegroundState foregroundState, UserLogic userLogic, WebViewLogic webViewLogic) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideWebViewInitializer(applicationCoroutineScope, foregroundState, userLogic, webViewLogic));
  }
}
