package app.di;

import app.tracking2.WebViewConfigurer;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the WebViewConfigurer comes from AppModule.provideTrackerFactory.
 */
public final class LoggerFactory implements d_2 {
  public static WebViewConfigurer provideLogger() {
    return c_2.c(AppModule.INSTANCE.provideTrackerFactory());
  }
}
