package app.di;

import app.event.AccountEventBus;
import d20.c_2;
import d20.d_2;

public final class StaticProvider2 implements d_2 {
  /**
   * The return type AccountEventBus, not the factory method's name, decides what this binds.
   */
  public static AccountEventBus provide() {
    return c_2.c(ServiceFactory.INSTANCE.createSessionTracker());
  }
}
