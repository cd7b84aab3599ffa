package app.di;

import android.content.Context;

import analytics.trackers.FirebaseTracker;
import app.tracking2.AnalyticsTracker;
import d20.c_2;
import d20.d_2;

/**
 * Takes the app.tracking2 AnalyticsTracker; ModuleSetFactory also takes the returned
 * FirebaseTracker type.
 */
public final class FavoriteStoreFactory implements d_2 {
  public static FirebaseTracker provideFavoriteStore(Context context,
      AnalyticsTracker applicationAnalyticsAgent) {
    return c_2.c(AnalyticsModule.instance.provideFirebaseAgent(context, applicationAnalyticsAgent));
  }
}
