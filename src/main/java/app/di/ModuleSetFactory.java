/*
 * Passes four tracker agents, each returned by a factory in this package, to AnalyticsModule and
 * returns the Set of Analytics.Agent that ModuleFactory turns into one Analytics; the argument
 * order must match provideTrackingAgents, and null throws NullPointerException.
 */
package app.di;

import analytics.trackers.AppsFlyerTracker;
import analytics.trackers.FacebookTracker;
import analytics.trackers.FirebaseTracker;
import analytics.trackers.KakaoAdTrackerImpl;
import dagger.internal.Preconditions;
import java.util.Set;
import app.analytics3.Analytics;

public final class ModuleSetFactory {
  public static Set<Analytics.Agent> provideModuleSet(FirebaseTracker firebaseAgent,
      AppsFlyerTracker appsFlyerAgent, FacebookTracker facebookAgent,
      KakaoAdTrackerImpl kakaoAdAgent) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideTrackingAgents(firebaseAgent, appsFlyerAgent, facebookAgent, kakaoAdAgent));
  }
}
