/*
 * Returns the auth-package adapter that UiModule.provideResourceHelper builds from the context and
 * the app.logic AnalyticsTracker; null throws NullPointerException.
 */
package app.di;

import android.content.Context;

import app.logic.AnalyticsTracker;
import dagger.internal.Preconditions;
import auth.AppleAuthAdapter;

public final class LocalCacheFactory {
  public static AppleAuthAdapter provideLocalCache(Context context,
      AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.provideResourceHelper(context, analyticsTracker));
  }
}
