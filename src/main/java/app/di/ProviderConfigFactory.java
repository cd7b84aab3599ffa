package app.di;

import app.event.SessionEventBus;
import dagger.internal.Preconditions;

/**
 * Takes no inputs; the SessionEventBus comes from ServiceFactory.createCrashReporter.
 */
public final class ProviderConfigFactory {
  public static SessionEventBus provideProviderConfig() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createCrashReporter());
  }
}
