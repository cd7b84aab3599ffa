package app.di;

import android.content.Context;

import d20.c_2;
import d20.d_2;
import app.store.Store;
import app.analytics.AnalyticsTracker;

/**
 * Builds its Store through registerScreenNameTracking with the given context and tracker.
 */
public final class ContextStoreFactory implements d_2 {
  public static Store provideContextStore(Context context, AnalyticsTracker analyticsTracker) {
    return c_2.c(ApplicationModule.INSTANCE.registerScreenNameTracking(context, analyticsTracker));
  }
}
