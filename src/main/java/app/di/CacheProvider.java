package app.di;

import app.bootstrap.ApiConfig;
import d20.c_2;
import d20.d_2;
import okhttp3.Cache;

public final class CacheProvider implements d_2 {
  /**
   * The cache is derived only from ApiConfig, the same input as the base URL.
   */
  public static Cache provide(ApiConfig config) {
    return c_2.c(NetworkModule.INSTANCE.provideCache(config));
  }
}
