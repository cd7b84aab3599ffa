package app.di;

import app.foreground.ActivityTracker;
import d20.c_2;
import d20.d_2;

public final class StaticProvider implements d_2 {
  /**
   * Takes no arguments, so every call delegates straight to LifecycleModule.
   */
  public static ActivityTracker provide() {
    return c_2.c(LifecycleModule.INSTANCE.provideActivityLifecycle());
  }
}
