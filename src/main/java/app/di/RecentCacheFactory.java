/*
 * Returns the auth-package adapter that UiModule.provideTrackedHelper builds from the context and
 * the app.logic AnalyticsTracker; a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import auth.FacebookAuthAdapter;

public final class RecentCacheFactory {
  public static FacebookAuthAdapter provideRecentCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideTrackedHelper(context, analyticsTracker));
  }
}
