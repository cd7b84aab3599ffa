package app.di;

import android.content.Context;
import d20.c_2;
import d20.d_2;
import startup.StartupTask;

public final class ContextDependencyProvider4 implements d_2 {
  /**
   * Context-only StartupTask; another of several StartupTask providers here.
   */
  public static StartupTask provide(Context context) {
    return c_2.c(ApplicationModule.INSTANCE.provideErrorReporter(context));
  }
}
