package app.di;

import android.content.Context;

import d20.c_2;
import d20.d_2;
import app.analytics.AnalyticsTracker;

/**
 * Only the context is needed; ContextStoreFactory takes this AnalyticsTracker type.
 */
public final class ModuleRegistryFactory implements d_2 {
  public static AnalyticsTracker provideModuleRegistry(Context context) {
    return c_2.c(AnalyticsModule.instance.provideScreenNameTracker(context));
  }
}
