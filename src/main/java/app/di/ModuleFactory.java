package app.di;

import d20.c_2;
import d20.d_2;
import java.util.Set;
import app.analytics.Analytics;

/**
 * AnalyticsModule.provideTracker builds the Analytics over the whole agent set.
 */
public final class ModuleFactory implements d_2 {
  public static Analytics provideModule(Set<Analytics.Agent> agents) {
    return c_2.c(AnalyticsModule.instance.provideTracker(agents));
  }
}
