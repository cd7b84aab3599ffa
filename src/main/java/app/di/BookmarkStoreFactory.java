/*
 * Returns the tracker agent AnalyticsModule builds from the context alone; it is one of the four
 * agents ModuleSetFactory takes.
 */
package app.di;

import android.content.Context;

import analytics.trackers.FacebookTracker;
import dagger.internal.Preconditions;

public final class BookmarkStoreFactory {
  public static FacebookTracker provideBookmarkStore(Context context) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideFacebookAgent(context));
  }
}
