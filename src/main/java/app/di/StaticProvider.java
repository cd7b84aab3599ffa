/*
 * Supplies the ActivityTracker from LifecycleModule with no inputs; a null result throws
 * NullPointerException.
 */
package app.di;

import app.foreground.ActivityTracker;
import dagger.internal.Preconditions;

public final class StaticProvider {
  public static ActivityTracker provide() {
    return Preconditions.checkNotNullFromProvides(LifecycleModule.INSTANCE.provideActivityLifecycle$triple());
  }
}
