package app.di;

import dagger.internal.Preconditions;
import com.google.firebase.appcheck.AppCheckProviderFactory;

/**
 * Takes no inputs; the AppCheckProviderFactory value comes from AppModule.provideImageLoader.
 */
public final class AnalyticsFactory {
  public static AppCheckProviderFactory provideAnalytics() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader());
  }
}
