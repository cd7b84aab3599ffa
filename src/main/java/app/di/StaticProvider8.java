package app.di;

import app.tracking2.NavigationTracker;
import d20.c_2;
import d20.d_2;

public final class StaticProvider8 implements d_2 {
  /**
   * Binds NavigationTracker from AppModule; the return type governs, not the method name.
   */
  public static NavigationTracker provide() {
    return c_2.c(AppModule.INSTANCE.provideExperimentProvider());
  }
}
