package app.di;

import android.content.Context;

import d20.c_2;
import d20.d_2;
import permission.PermitLauncher;

/**
 * ActivityModule builds the PermitLauncher from the given context.
 */
public final class ImageCacheFactory implements d_2 {
  public static PermitLauncher provideImageCache(Context context) {
    return c_2.c(ActivityModule.instance.provideActivityNavigator(context));
  }
}
