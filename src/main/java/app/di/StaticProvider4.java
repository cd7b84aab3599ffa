/*
 * Supplies, from LifecycleModule with no inputs, the ForegroundMonitor that DependencyProvider and
 * DependencyProvider7 take.
 */
package app.di;

import app.foreground.ForegroundMonitor;
import dagger.internal.Preconditions;

public final class StaticProvider4 {
  public static ForegroundMonitor provide() {
    return Preconditions.checkNotNullFromProvides(LifecycleModule.INSTANCE.provideApplicationLifecycle$triple());
  }
}
