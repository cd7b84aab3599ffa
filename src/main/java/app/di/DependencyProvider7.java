/*
 * Supplies an AppStartupTask from ApplicationModule's provideLocationListener, given the Context,
 * ForegroundMonitor and ActivityTracker in that order; a null return throws NullPointerException.
 */
package app.di;

import android.content.Context;
import app.foreground.ActivityTracker;
import app.foreground.ForegroundMonitor;
import dagger.internal.Preconditions;
import app.startup.AppStartupTask;

public final class DependencyProvider7 {
  public static AppStartupTask provide(Context context, ForegroundMonitor foreground,
      ActivityTracker lifecycleTracker) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideLocationListener(context, foreground, lifecycleTracker));
  }
}
