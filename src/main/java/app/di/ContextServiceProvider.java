/*
 * Gets the ApiConfig that AppConfigModule builds from the Context; CacheProvider and
 * HttpUrlProvider take an ApiConfig as their input.
 */
package app.di;

import android.content.Context;
import app.bootstrap.ApiConfig;
import dagger.internal.Preconditions;

public final class ContextServiceProvider {
  public static ApiConfig provide(Context context) {
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideApiConfig(context));
  }
}
