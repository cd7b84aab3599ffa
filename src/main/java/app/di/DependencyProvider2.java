/*
 * Derives the CurrentActivityProvider from an ActivityTracker through LifecycleModule;
 * InterceptorListProvider and ContextDependencyProvider3 take that type, and a null result throws
 * NullPointerException.
 */
package app.di;

import app.foreground.ActivityTracker;
import app.foreground.CurrentActivityProvider;
import dagger.internal.Preconditions;

public final class DependencyProvider2 {
  public static CurrentActivityProvider provide(ActivityTracker lifecycleTracker) {
    return Preconditions.checkNotNullFromProvides(LifecycleModule.INSTANCE.provideActivityLifecycleInterface$triple(lifecycleTracker));
  }
}
