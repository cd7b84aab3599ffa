package app.di;

import analytics.trackers.AppsFlyerTracker;
import analytics.trackers.FacebookTracker;
import analytics.trackers.FirebaseTracker;
import analytics.trackers.KakaoAdTrackerImpl;
import d20.c_2;
import d20.d_2;
import java.util.Set;
import app.analytics.Analytics;

/**
 * The four trackers go to provideTrackingAgents, which returns a Set<Analytics.Agent>, the type
 * ModuleFactory.provideModule takes.
 */
public final class ModuleSetFactory implements d_2 {
  public static Set<Analytics.Agent> provideModuleSet(FirebaseTracker firebaseAgent,
      AppsFlyerTracker appsFlyerAgent, FacebookTracker facebookAgent,
      KakaoAdTrackerImpl kakaoAdAgent) {
    return c_2.c(AnalyticsModule.instance.provideTrackingAgents(firebaseAgent, appsFlyerAgent, facebookAgent, kakaoAdAgent));
  }
}
