/*
 * Returns the AppStartupTask from ApplicationModule.registerScreenNameTracking, given the context
 * and an app.analytics3 AnalyticsTracker, the type ModuleRegistryFactory returns.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import app.startup.AppStartupTask;
import app.analytics3.AnalyticsTracker;

public final class ContextStoreFactory {
  public static AppStartupTask provideContextStore(Context context, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.registerScreenNameTracking(context, analyticsTracker));
  }
}
