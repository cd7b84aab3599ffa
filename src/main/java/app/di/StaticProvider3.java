package app.di;

import app.event.ClipEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider3 {
  /**
   * Binds ClipEventBus; the factory method name does not change the returned type.
   */
  public static ClipEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createClipEventBus());
  }
}
