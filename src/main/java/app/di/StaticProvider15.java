package app.di;

import app.event.NetworkStateEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider15 implements d_2 {
  public static NetworkStateEventBus provide() {
    // Binds NetworkStateEventBus; the factory method name does not set the type.
    return c_2.c(ServiceFactory.INSTANCE.createDeepLinkRouter());
  }
}
