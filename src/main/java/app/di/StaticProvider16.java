/*
 * Supplies the app.tracking2 AnalyticsTracker, not the app.logic one, from AppModule's
 * provideExperimentLogger.
 */
package app.di;

import app.tracking2.AnalyticsTracker;
import dagger.internal.Preconditions;

public final class StaticProvider16 {
  public static AnalyticsTracker provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExperimentLogger());
  }
}
