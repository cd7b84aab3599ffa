/*
 * Builds a tracker agent through AnalyticsModule from the context and the app.tracking2
 * AnalyticsTracker; ModuleSetFactory and AppRepositoryFactory both take this agent type.
 */
package app.di;

import android.content.Context;

import analytics.trackers.FirebaseTracker;
import app.tracking2.AnalyticsTracker;
import dagger.internal.Preconditions;

public final class FavoriteStoreFactory {
  public static FirebaseTracker provideFavoriteStore(Context context,
      AnalyticsTracker applicationAnalyticsAgent) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFirebaseAgent(context, applicationAnalyticsAgent));
  }
}
