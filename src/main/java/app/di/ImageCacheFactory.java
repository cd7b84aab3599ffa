/*
 * Returns the PermitLauncher that ActivityModule builds from the context; a null result throws
 * NullPointerException instead of being injected.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import permission.PermitLauncher;

public final class ImageCacheFactory {
  public static PermitLauncher provideImageCache(Context context) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideActivityNavigator(context));
  }
}
