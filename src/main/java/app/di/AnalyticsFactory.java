package app.di;

import d20.c_2;
import d20.d_2;
import qi.b_2;

/**
 * Takes no inputs; the b_2 value comes from AppModule.provideImageLoader.
 */
public final class AnalyticsFactory implements d_2 {
  public static b_2 provideAnalytics() {
    return c_2.c(AppModule.INSTANCE.provideImageLoader());
  }
}
