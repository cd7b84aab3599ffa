package app.di;

import d20.c_2;
import d20.d_2;
import app.config2.VersionProvider;

/**
 * Takes no inputs; returns the VersionProvider type that LocaleRepositoryFactory accepts.
 */
public final class NetworkMonitorFactory implements d_2 {
  public static VersionProvider provideNetworkMonitor() {
    return c_2.c(AppModule.INSTANCE.provideHttpClientFactory());
  }
}
