package app.di;

import app.foreground.ForegroundState;
import app.security2.DebugLogMonitor;
import d20.c_2;
import d20.d_2;
import e70.p0_2;
import startup.StartupTask;

public final class DependencyProvider5 implements d_2 {
  /**
   * The scope is the raw e70 type, and the three arguments are forwarded in declaration order.
   */
  public static StartupTask provide(p0_2 scope, ForegroundState foregroundState,
      DebugLogMonitor debugLogMonitor) {
    return c_2.c(ApplicationModule.INSTANCE.startFirebaseLogGuard(scope, foregroundState, debugLogMonitor));
  }
}
