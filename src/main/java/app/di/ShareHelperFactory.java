package app.di;

import app.state.HttpClientFactory;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the HttpClientFactory comes from AppModule.provideCacheFactory.
 */
public final class ShareHelperFactory {
  public static HttpClientFactory provideShareHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheFactory());
  }
}
