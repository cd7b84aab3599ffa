package app.di;

import app.event.NetworkEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider3 {
  /**
   * Binds NetworkEventBus; the factory method name does not change the returned type.
   */
  public static NetworkEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createImageLoader());
  }
}
