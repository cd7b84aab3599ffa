package app.di;

import app.foreground.ForegroundState;
import app.security2.DebugLogMonitor;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import app.startup.AppStartupTask;

public final class DependencyProvider5 {
  /**
   * The scope is a plain CoroutineScope, and the three arguments are forwarded in declaration order.
   */
  public static AppStartupTask provide(CoroutineScope scope, ForegroundState foregroundState,
      DebugLogMonitor debugLogMonitor) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.startFirebaseLogGuard$triple(scope, foregroundState, debugLogMonitor));
  }
}
