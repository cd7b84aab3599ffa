package app.di;

import app.state.HttpClientFactory;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the HttpClientFactory comes from AppModule.provideCacheFactory.
 */
public final class ShareHelperFactory implements d_2 {
  public static HttpClientFactory provideShareHelper() {
    return c_2.c(AppModule.INSTANCE.provideCacheFactory());
  }
}
