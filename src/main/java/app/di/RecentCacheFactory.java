package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import d20.c_2;
import d20.d_2;
import auth.FacebookAuthAdapter;

/**
 * Context and the app.logic AnalyticsTracker go to provideTrackedHelper, which yields a
 * FacebookAuthAdapter.
 */
public final class RecentCacheFactory implements d_2 {
  public static FacebookAuthAdapter provideRecentCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return c_2.c(UiModule.instance.provideTrackedHelper(context, analyticsTracker));
  }
}
