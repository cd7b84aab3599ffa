package app.di;

import android.content.Context;
import app.foreground.CurrentActivityProvider;
import d20.c_2;
import d20.d_2;
import deeplink.DeepLinkLogic;
import dispatch.DispatchHelperDependency;
import startup.StartupTask;

public final class ContextDependencyProvider3 implements d_2 {
  /**
   * This StartupTask needs four inputs; CurrentActivityProvider must resolve first, which in turn
   * needs ActivityTracker. Arguments are forwarded in declaration order.
   */
  public static StartupTask provide(Context context, DeepLinkLogic deepLink,
      DispatchHelperDependency dispatchHelper, CurrentActivityProvider currentActivity) {
    return c_2.c(ApplicationModule.INSTANCE.createDeepLinkInitializer(context, deepLink, dispatchHelper, currentActivity));
  }
}
