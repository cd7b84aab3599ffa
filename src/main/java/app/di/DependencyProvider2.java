package app.di;

import app.foreground.ActivityTracker;
import app.foreground.CurrentActivityProvider;
import d20.c_2;
import d20.d_2;

public final class DependencyProvider2 implements d_2 {
  /**
   * CurrentActivityProvider wraps the given ActivityTracker, so StaticProvider must resolve first.
   */
  public static CurrentActivityProvider provide(ActivityTracker lifecycleTracker) {
    return c_2.c(LifecycleModule.INSTANCE.provideActivityLifecycleInterface(lifecycleTracker));
  }
}
