/*
 * Builds the DispatchHelperDependency from the context through DeepLinkRouter; null throws
 * NullPointerException instead of being injected.
 */
package app.di;

import android.content.Context;

import routing.DispatchHelperDependency;
import dagger.internal.Preconditions;

public final class ThemeFactory {
  public static DispatchHelperDependency provideTheme(Context context) {
    return Preconditions.checkNotNullFromProvides(DeepLinkRouter.INSTANCE.buildRouter(context));
  }
}
