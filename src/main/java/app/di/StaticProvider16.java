package app.di;

import app.tracking2.AnalyticsTracker;
import d20.c_2;
import d20.d_2;

public final class StaticProvider16 implements d_2 {
  /**
   * This AnalyticsTracker is the tracking2 type, not the app.logic one used by
   * InterceptorListProvider.
   */
  public static AnalyticsTracker provide() {
    return c_2.c(AppModule.INSTANCE.provideExperimentLogger());
  }
}
