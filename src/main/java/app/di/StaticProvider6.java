package app.di;

import dagger.internal.Preconditions;
import startup.StartupTask;

public final class StaticProvider6 {
  /**
   * A StartupTask with no inputs; several other providers also return StartupTask.
   */
  public static StartupTask provide() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.registerAppStateObserver());
  }
}
