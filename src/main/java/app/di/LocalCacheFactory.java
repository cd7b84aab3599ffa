package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import d20.c_2;
import d20.d_2;
import auth.AppleAuthAdapter;

/**
 * Context and the app.logic AnalyticsTracker go to UiModule.provideResourceHelper, which yields an
 * AppleAuthAdapter.
 */
public final class LocalCacheFactory implements d_2 {
  public static AppleAuthAdapter provideLocalCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return c_2.c(UiModule.instance.provideResourceHelper(context, analyticsTracker));
  }
}
