/*
 * Builds a single Analytics.Agent from the AnalyticsLogListener through UserActionModule; a null
 * result throws NullPointerException.
 */
package app.di;

import analytics2.AnalyticsLogListener;
import dagger.internal.Preconditions;
import app.analytics3.Analytics;

public final class ModuleItemFactory {
  public static Analytics.Agent provideModuleItem(AnalyticsLogListener logListener) {
    return Preconditions.checkNotNullFromProvides(UserActionModule.INSTANCE.provideUserActionAgent(logListener));
  }
}
