/*
 * Gets the OkHttp Cache for an ApiConfig from NetworkModule; a null result throws
 * NullPointerException.
 */
package app.di;

import app.bootstrap.ApiConfig;
import dagger.internal.Preconditions;
import okhttp3.Cache;

public final class CacheProvider {
  public static Cache provide(ApiConfig config) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCache$triple(config));
  }
}
