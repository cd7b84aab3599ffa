/*
 * Builds a tracker agent from the context and an app key string through AnalyticsModule;
 * ModuleSetFactory takes it with the other agents.
 */
package app.di;

import android.content.Context;

import analytics.trackers.KakaoAdTrackerImpl;
import dagger.internal.Preconditions;

public final class LinkStoreFactory {
  public static KakaoAdTrackerImpl provideLinkStore(Context context, String appKey) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideKakaoAdAgent(context, appKey));
  }
}
