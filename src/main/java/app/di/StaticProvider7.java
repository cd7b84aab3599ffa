package app.di;

import app.event.LikeEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider7 {
  /**
   * Binds LikeEventBus; the return type, not the factory method name, governs.
   */
  public static LikeEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createLikeEventBus());
  }
}
