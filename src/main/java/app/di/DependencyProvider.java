/*
 * Derives, via LifecycleModule, the ForegroundState that ContextDependencyProvider2 takes from a
 * ForegroundMonitor; a null result throws NullPointerException.
 */
package app.di;

import app.foreground.ForegroundMonitor;
import app.foreground.ForegroundState;
import dagger.internal.Preconditions;

public final class DependencyProvider {
  public static ForegroundState provide(ForegroundMonitor monitor) {
    return Preconditions.checkNotNullFromProvides(LifecycleModule.INSTANCE.provideApplicationLifecycleInterface$triple(monitor));
  }
}
