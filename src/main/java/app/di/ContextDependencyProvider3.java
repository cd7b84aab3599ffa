/*
 * Supplies an AppStartupTask from ApplicationModule's createDeepLinkInitializer. It passes the
 * Context, DeepLinkLogic, dispatch helper and current-activity provider in that order. A null
 * return throws NullPointerException rather than being injected.
 */
package app.di;

import android.content.Context;
import app.foreground.CurrentActivityProvider;
import dagger.internal.Preconditions;
import deeplink.DeepLinkLogic;
import routing.DispatchHelperDependency;
import app.startup.AppStartupTask;

public final class ContextDependencyProvider3 {
  public static AppStartupTask provide(Context context, DeepLinkLogic deepLink,
      DispatchHelperDependency dispatchHelper, CurrentActivityProvider currentActivity) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.createDeepLinkInitializer(context, deepLink, dispatchHelper, currentActivity));
  }
}
