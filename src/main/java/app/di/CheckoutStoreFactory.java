package app.di;

import app.foreground.ForegroundState;
import app.logic.UserLogic;
import d20.c_2;
import d20.d_2;
import e70.p0_2;
import app.store.Store;
import webview.WebViewLogic;

/**
 * Has the same first three inputs as TripleStoreFactory, plus WebViewLogic; all go to
 * provideWebViewInitializer in order.
 */
public final class CheckoutStoreFactory implements d_2 {
  public static Store provideCheckoutStore(p0_2 applicationCoroutineScope,
      ForegroundState foregroundState, UserLogic userLogic, WebViewLogic webViewLogic) {
    return c_2.c(ApplicationModule.INSTANCE.provideWebViewInitializer(applicationCoroutineScope, foregroundState, userLogic, webViewLogic));
  }
}
