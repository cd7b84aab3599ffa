package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import d20.c_2;
import d20.d_2;
import auth.NaverAuthProvider;

/**
 * Context and the app.logic AnalyticsTracker go to provideMultiTitleHelper, which yields a
 * NaverAuthProvider.
 */
public final class TokenCacheFactory implements d_2 {
  public static NaverAuthProvider provideTokenCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return c_2.c(UiModule.instance.provideMultiTitleHelper(context, analyticsTracker));
  }
}
