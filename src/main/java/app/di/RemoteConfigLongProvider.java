package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.StateFlow;

public final class RemoteConfigLongProvider {
  /**
   * The Long stream comes from the manager, a StateFlow like the flag provider's.
   */
  public static StateFlow<Long> provide(RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(manager.observeFetchTime());
  }
}
