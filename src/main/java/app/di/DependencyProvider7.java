package app.di;

import android.content.Context;
import app.foreground.ActivityTracker;
import app.foreground.ForegroundMonitor;
import d20.c_2;
import d20.d_2;
import startup.StartupTask;

public final class DependencyProvider7 implements d_2 {
  /**
   * This StartupTask needs both ForegroundMonitor and ActivityTracker, forwarded after the Context
   * in declaration order.
   */
  public static StartupTask provide(Context context, ForegroundMonitor foreground,
      ActivityTracker lifecycleTracker) {
    return c_2.c(ApplicationModule.INSTANCE.provideLocationListener(context, foreground, lifecycleTracker));
  }
}
