package app.di;

import app.event.NetworkEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider3 implements d_2 {
  /**
   * Binds NetworkEventBus; the factory method name does not change the returned type.
   */
  public static NetworkEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createImageLoader());
  }
}
