package app.di;

import app.event.ListEventBus;
import dagger.internal.Preconditions;

public final class StaticProvider12 {
  /**
   * Binds ListEventBus; the factory method name does not set the type.
   */
  public static ListEventBus provide() {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createChatClient());
  }
}
