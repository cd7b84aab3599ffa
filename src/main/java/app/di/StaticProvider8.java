/*
 * Returns a NavigationTracker from AppModule's provideExperimentProvider; the return type, not the
 * method name, sets the binding.
 */
package app.di;

import app.tracking2.NavigationTracker;
import dagger.internal.Preconditions;

public final class StaticProvider8 {
  public static NavigationTracker provide() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideExperimentProvider());
  }
}
