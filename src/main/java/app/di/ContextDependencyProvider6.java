/*
 * Supplies an AppStartupTask from ApplicationModule's registerScreenResolutionLogging, given the
 * Context and the ScreenResolutionTracker; Dagger's Preconditions turns a null result into
 * NullPointerException.
 */
package app.di;

import android.content.Context;
import app.screen.ScreenResolutionTracker;
import dagger.internal.Preconditions;
import app.startup.AppStartupTask;

public final class ContextDependencyProvider6 {
  public static AppStartupTask provide(Context context, ScreenResolutionTracker screenResolutionTracker) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.registerScreenResolutionLogging(context, screenResolutionTracker));
  }
}
