package app.di;

import android.content.Context;

import analytics.trackers.FacebookTracker;
import d20.c_2;
import d20.d_2;

/**
 * Only the context is needed; ModuleSetFactory takes this FacebookTracker type.
 */
public final class BookmarkStoreFactory implements d_2 {
  public static FacebookTracker provideBookmarkStore(Context context) {
    return c_2.c(AnalyticsModule.instance.provideFacebookAgent(context));
  }
}
