/*
 * Supplies an AppStartupTask from ApplicationModule's registerAppStateObserver, which takes no
 * inputs.
 */
package app.di;

import dagger.internal.Preconditions;
import app.startup.AppStartupTask;

public final class StaticProvider6 {
  public static AppStartupTask provide() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.registerAppStateObserver());
  }
}
