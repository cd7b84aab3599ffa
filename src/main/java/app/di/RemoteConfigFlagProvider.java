package app.di;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.StateFlow;

public final class RemoteConfigFlagProvider {
  /**
   * The Boolean stream comes from the manager; this is an h70 type, not e70.
   */
  public static StateFlow<Boolean> provide(RemoteConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(manager.observeActivated());
  }
}
