package app.di;

import android.content.Context;

import analytics.trackers.KakaoAdTrackerImpl;
import d20.c_2;
import d20.d_2;

/**
 * appKey is a plain String passed straight to provideKakaoAdAgent.
 */
public final class LinkStoreFactory implements d_2 {
  public static KakaoAdTrackerImpl provideLinkStore(Context context, String appKey) {
    return c_2.c(AnalyticsModule.instance.provideKakaoAdAgent(context, appKey));
  }
}
