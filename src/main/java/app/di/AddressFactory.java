package app.di;

import android.content.Context;

import analytics.trackers.AppsFlyerTracker;
import app.tracking2.AnalyticsTracker;
import d20.c_2;
import d20.d_2;

/**
 * Takes the app.tracking2 AnalyticsTracker, not the app.logic one other factories use.
 */
public final class AddressFactory implements d_2 {
  public static AppsFlyerTracker provideAddress(Context context,
      AnalyticsTracker applicationAnalyticsAgent) {
    return c_2.c(AnalyticsModule.instance.provideAppsFlyerAgent(context, applicationAnalyticsAgent));
  }
}
