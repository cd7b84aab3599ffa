package app.di;

import app.event.SyncEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider7 {
  /**
   * Binds SyncEventBus; the return type, not the factory method name, governs.
   */
  public static SyncEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createLocationProvider());
  }
}
