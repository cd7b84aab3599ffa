package app.di;

import app.event.SyncEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider7 implements d_2 {
  /**
   * Binds SyncEventBus; the return type, not the factory method name, governs.
   */
  public static SyncEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createLocationProvider());
  }
}
