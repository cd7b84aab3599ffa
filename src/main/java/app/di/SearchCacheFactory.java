/*
 * Returns the auth-package email adapter that UiModule builds from the context alone; null throws
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import auth.EmailAuthAdapter;

public final class SearchCacheFactory {
  public static EmailAuthAdapter provideSearchCache(Context context) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideContextHelper(context));
  }
}
