package app.di;

import app.event.ListEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider12 implements d_2 {
  /**
   * Binds ListEventBus; the factory method name does not set the type.
   */
  public static ListEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createChatClient());
  }
}
