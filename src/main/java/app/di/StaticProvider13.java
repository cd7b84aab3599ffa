package app.di;

import app.event.MapEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider13 implements d_2 {
  public static MapEventBus provide() {
    // Binds MapEventBus; the return type governs, not the method name.
    return c_2.c(ServiceFactory.INSTANCE.createMapRenderer());
  }
}
