package app.di;

import app.foreground.ForegroundMonitor;
import d20.c_2;
import d20.d_2;

public final class StaticProvider4 implements d_2 {
  /**
   * No inputs; ForegroundMonitor comes straight from LifecycleModule.
   */
  public static ForegroundMonitor provide() {
    return c_2.c(LifecycleModule.INSTANCE.provideApplicationLifecycle());
  }
}
