/*
 * Returns the UrlPolicy that AppModule builds from the context; a null result throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.UrlPolicy;
import dagger.internal.Preconditions;

public final class AppInfoFactory {
  public static UrlPolicy provideAppInfo(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDefaultString(context));
  }
}
