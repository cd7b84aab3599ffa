/*
 * Returns a UrlPolicy built from the Context by AppModule's provideStringResolver; a null result
 * throws NullPointerException.
 */
package app.di;

import android.content.Context;
import app.logic.UrlPolicy;
import dagger.internal.Preconditions;

public final class StaticProvider14 {
  public static UrlPolicy provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideStringResolver(context));
  }
}
