package app.di;

import app.foreground.CurrentActivityProvider;
import app.foreground.ForegroundState;
import app.security2.IntegrityChecker;
import d20.c_2;
import d20.d_2;
import e70.p0_2;
import startup.StartupTask;

public final class DependencyProvider3 implements d_2 {
  /**
   * The scope is an e70 type, distinct from the h70 type in the remote config providers. The other
   * three inputs are forwarded unchanged in declaration order.
   */
  public static StartupTask provide(p0_2 scope, IntegrityChecker monitor,
      ForegroundState foregroundState, CurrentActivityProvider activityTracker) {
    return c_2.c(ApplicationModule.INSTANCE.startDeviceIntegrityCheck(scope, monitor, foregroundState, activityTracker));
  }
}
