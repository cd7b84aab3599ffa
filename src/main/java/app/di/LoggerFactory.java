/*
 * Returns the WebViewConfigurer AppModule creates with no inputs; null throws
 * NullPointerException.
 */
package app.di;

import app.tracking2.WebViewConfigurer;
import dagger.internal.Preconditions;

public final class LoggerFactory {
  public static WebViewConfigurer provideLogger() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTrackerFactory());
  }
}
