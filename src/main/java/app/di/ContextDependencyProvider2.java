package app.di;

import android.content.Context;
import app.event.ConnectivityMonitor;
import app.foreground.ForegroundState;
import d20.c_2;
import d20.d_2;

public final class ContextDependencyProvider2 implements d_2 {
  /**
   * ConnectivityMonitor needs both a Context and the ForegroundState from DependencyProvider.
   */
  public static ConnectivityMonitor provide(Context context, ForegroundState foregroundTracker) {
    return c_2.c(ServiceFactory.INSTANCE.createForegroundMonitor(context, foregroundTracker));
  }
}
