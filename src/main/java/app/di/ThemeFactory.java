package app.di;

import android.content.Context;

import app.dispatch.DispatchHelperDependency;
import d20.c_2;
import d20.d_2;

/**
 * DeepLinkRouter.buildRouter supplies the DispatchHelperDependency; HomeViewModelFactory takes
 * this type.
 */
public final class ThemeFactory implements d_2 {
  public static DispatchHelperDependency provideTheme(Context context) {
    return c_2.c(DeepLinkRouter.INSTANCE.buildRouter(context));
  }
}
