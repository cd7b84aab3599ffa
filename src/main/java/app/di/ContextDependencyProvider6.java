package app.di;

import android.content.Context;
import app.screen.ScreenResolutionTracker;
import d20.c_2;
import d20.d_2;
import startup.StartupTask;

public final class ContextDependencyProvider6 implements d_2 {
  /**
   * This StartupTask needs a Context plus the given ScreenResolutionTracker, forwarded in that
   * order.
   */
  public static StartupTask provide(Context context, ScreenResolutionTracker screenResolutionTracker) {
    return c_2.c(ApplicationModule.INSTANCE.registerScreenResolutionLogging(context, screenResolutionTracker));
  }
}
