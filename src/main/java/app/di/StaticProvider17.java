package app.di;

import app.event.ScreenEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider17 implements d_2 {
  /**
   * Binds ScreenEventBus; the return type governs, not the method name.
   */
  public static ScreenEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createAdTracker());
  }
}
