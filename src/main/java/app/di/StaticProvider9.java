package app.di;

import app.event.PoiEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider9 implements d_2 {
  /**
   * Binds PoiEventBus; the factory method name does not set the type.
   */
  public static PoiEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createPushRegistrar());
  }
}
