package app.di;

import d20.c_2;
import d20.d_2;
import startup.StartupTask;

public final class StaticProvider6 implements d_2 {
  /**
   * A StartupTask with no inputs; several other providers also return StartupTask.
   */
  public static StartupTask provide() {
    return c_2.c(ApplicationModule.INSTANCE.registerAppStateObserver());
  }
}
