/*
 * Asks AnalyticsModule for a tracker agent built from the context and the app.tracking2
 * AnalyticsTracker; ModuleSetFactory takes this agent type, and a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import analytics.trackers.AppsFlyerTracker;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Preconditions;

public final class AddressFactory {
  public static AppsFlyerTracker provideAddress(Context context,
      AnalyticsTracker applicationAnalyticsAgent) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAppsFlyerAgent(context, applicationAnalyticsAgent));
  }
}
