package app.di;

import app.bootstrap.ApiConfig;
import d20.c_2;
import d20.d_2;
import okhttp3.HttpUrl;

public final class HttpUrlProvider implements d_2 {
  /**
   * The base URL comes only from ApiConfig; OkHttpClientProvider and InterceptorListProvider
   * receive it.
   */
  public static HttpUrl provide(ApiConfig config) {
    return c_2.c(NetworkModule.INSTANCE.provideBaseUrl(config));
  }
}
