/*
 * Builds one Analytics from the set of agents that ModuleSetFactory returns; AppRepositoryFactory
 * takes the result.
 */
package app.di;

import dagger.internal.Preconditions;
import java.util.Set;
import app.analytics3.Analytics;

public final class ModuleFactory {
  public static Analytics provideModule(Set<Analytics.Agent> agents) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideTracker(agents));
  }
}
