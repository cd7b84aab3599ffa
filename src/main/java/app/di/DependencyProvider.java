package app.di;

import app.foreground.ForegroundMonitor;
import app.foreground.ForegroundState;
import d20.c_2;
import d20.d_2;

public final class DependencyProvider implements d_2 {
  /**
   * ForegroundState is derived from the given ForegroundMonitor, so that monitor must be
   * providable first.
   */
  public static ForegroundState provide(ForegroundMonitor monitor) {
    return c_2.c(LifecycleModule.INSTANCE.provideApplicationLifecycleInterface(monitor));
  }
}
