package app.di;

import dagger.internal.Preconditions;
import qi.b_2;

/**
 * Takes no inputs; the b_2 value comes from AppModule.provideImageLoader.
 */
public final class AnalyticsFactory {
  public static b_2 provideAnalytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader());
  }
}
