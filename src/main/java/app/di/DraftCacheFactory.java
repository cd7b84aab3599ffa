package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import d20.c_2;
import d20.d_2;
import auth.KakaoLogin;

/**
 * Context and the app.logic AnalyticsTracker go to provideTitledHelper, which yields a KakaoLogin.
 */
public final class DraftCacheFactory implements d_2 {
  public static KakaoLogin provideDraftCache(Context context, AnalyticsTracker analyticsTracker) {
    return c_2.c(UiModule.instance.provideTitledHelper(context, analyticsTracker));
  }
}
