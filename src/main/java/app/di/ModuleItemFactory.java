package app.di;

import analytics2.AnalyticsLogListener;
import d20.c_2;
import d20.d_2;
import app.analytics.Analytics;

/**
 * UserActionModule builds the agent from the given log listener only.
 */
public final class ModuleItemFactory implements d_2 {
  public static Analytics.Agent provideModuleItem(AnalyticsLogListener logListener) {
    return c_2.c(UserActionModule.INSTANCE.provideUserActionAgent(logListener));
  }
}
