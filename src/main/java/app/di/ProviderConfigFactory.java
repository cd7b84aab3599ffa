package app.di;

import app.event.SessionEventBus;
import d20.c_2;
import d20.d_2;

/**
 * Takes no inputs; the SessionEventBus comes from ServiceFactory.createCrashReporter.
 */
public final class ProviderConfigFactory implements d_2 {
  public static SessionEventBus provideProviderConfig() {
    return c_2.c(ServiceFactory.INSTANCE.createCrashReporter());
  }
}
