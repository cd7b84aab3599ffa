/*
 * Returns the auth-package login object that UiModule builds from the context and the app.logic
 * AnalyticsTracker; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import auth.KakaoLogin;

public final class DraftCacheFactory {
  public static KakaoLogin provideDraftCache(Context context, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTitledHelper(context, analyticsTracker));
  }
}
