package app.di;

import android.content.Context;

import analytics.trackers.FirebaseTracker;
import app.logic.AnalyticsTracker;
import d20.c_2;
import d20.d_2;
import app.analytics.Analytics;

/**
 * The third parameter's type is written in full because the imported AnalyticsTracker, used as the
 * return type, is the app.logic one.
 */
public final class AppRepositoryFactory implements d_2 {
  public static AnalyticsTracker provideAppRepository(Context context, Analytics firebaseAgent,
      app.analytics.AnalyticsTracker analyticsTracker, FirebaseTracker mobiusAgent) {
    return c_2.c(AnalyticsModule.instance.provideAnalytics(context, firebaseAgent, analyticsTracker, mobiusAgent));
  }
}
