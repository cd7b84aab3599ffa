package app.di;

import app.event.ScreenEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider17 {
  /**
   * Binds ScreenEventBus; the return type governs, not the method name.
   */
  public static ScreenEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createAdTracker());
  }
}
