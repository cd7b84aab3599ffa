package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.StateFlow;

public final class RemoteConfigLongProvider {
  /**
   * The Long stream comes from the manager, using the same h70 type as the flag provider.
   */
  public static StateFlow<Long> provide(RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(manager.observeFetchTime());
  }
}
