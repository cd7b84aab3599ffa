/*
 * Returns the auth-package provider that UiModule.provideMultiTitleHelper builds from the context
 * and the app.logic AnalyticsTracker; a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import auth.NaverAuthProvider;

public final class TokenCacheFactory {
  public static NaverAuthProvider provideTokenCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideMultiTitleHelper(context, analyticsTracker));
  }
}
