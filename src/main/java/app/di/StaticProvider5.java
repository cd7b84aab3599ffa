package app.di;

import app.event.GenericEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider5 implements d_2 {
  /**
   * Binds GenericEventBus; the factory method name does not set the type.
   */
  public static GenericEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createNetworkStatusProvider());
  }
}
