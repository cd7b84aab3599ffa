/*
 * Returns the app.analytics3 AnalyticsTracker built from the context; AppRepositoryFactory and
 * ContextStoreFactory both take this type.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import app.analytics3.AnalyticsTracker;

public final class ModuleRegistryFactory {
  public static AnalyticsTracker provideModuleRegistry(Context context) {
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideScreenNameTracker(context));
  }
}
