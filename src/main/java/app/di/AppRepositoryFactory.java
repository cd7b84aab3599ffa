/*
 * Passes the context, the Analytics that ModuleFactory builds from the agent set, the
 * app.analytics3 AnalyticsTracker and a tracker agent to AnalyticsModule, and returns its
 * app.logic AnalyticsTracker; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import analytics.trackers.FirebaseTracker;
import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import app.analytics3.Analytics;

public final class AppRepositoryFactory {
  public static AnalyticsTracker provideAppRepository(Context context, Analytics firebaseAgent,
      app.analytics3.AnalyticsTracker analyticsTracker, FirebaseTracker mobiusAgent) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalytics(context, firebaseAgent, analyticsTracker, mobiusAgent));
  }
}
