/*
 * Supplies an AppStartupTask that ApplicationModule's provideErrorReporter builds from the Context
 * alone; a null return throws NullPointerException.
 */
package app.di;

import android.content.Context;
import dagger.internal.Preconditions;
import app.startup.AppStartupTask;

public final class ContextDependencyProvider4 {
  public static AppStartupTask provide(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideErrorReporter(context));
  }
}
