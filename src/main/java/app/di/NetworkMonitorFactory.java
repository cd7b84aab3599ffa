/*
 * Returns the VersionProvider AppModule creates with no inputs; LocaleRepositoryFactory takes it.
 */
package app.di;

import dagger.internal.Preconditions;
import app.config2.VersionProvider;

public final class NetworkMonitorFactory {
  public static VersionProvider provideNetworkMonitor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpClientFactory());
  }
}
