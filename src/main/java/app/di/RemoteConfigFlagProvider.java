package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.StateFlow;

public final class RemoteConfigFlagProvider {
  /**
   * The Boolean stream comes from the manager; it is a StateFlow, not a CoroutineScope.
   */
  public static StateFlow<Boolean> provide(RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(manager.observeActivated());
  }
}
