/*
 * Builds the ConnectivityMonitor from a Context and the ForegroundState through ServiceFactory,
 * and rejects a null result with NullPointerException.
 */
package app.di;

import android.content.Context;
import app.event.ConnectivityMonitor;
import app.foreground.ForegroundState;
import dagger.internal.Preconditions;

public final class ContextDependencyProvider2 {
  public static ConnectivityMonitor provide(Context context, ForegroundState foregroundTracker) {
    return Preconditions.checkNotNullFromProvides(ServiceFactory.INSTANCE.createConnectivityMonitor(context, foregroundTracker));
  }
}
