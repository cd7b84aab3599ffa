package app.di;

import app.foreground.CurrentActivityProvider;
import app.foreground.ForegroundState;
import app.security2.IntegrityChecker;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import app.startup.AppStartupTask;

public final class DependencyProvider3 {
  /**
   * The scope is a CoroutineScope, unlike the StateFlows of the remote config providers. The other
   * three inputs are forwarded unchanged in declaration order.
   */
  public static AppStartupTask provide(CoroutineScope scope, IntegrityChecker monitor,
      ForegroundState foregroundState, CurrentActivityProvider activityTracker) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.startDeviceIntegrityCheck(scope, monitor, foregroundState, activityTracker));
  }
}
