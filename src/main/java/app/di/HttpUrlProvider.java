/*
 * Derives the base HttpUrl from ApiConfig via NetworkModule; InterceptorListProvider and
 * OkHttpClientProvider both take this type.
 */
package app.di;

import app.bootstrap.ApiConfig;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;

public final class HttpUrlProvider {
  public static HttpUrl provide(ApiConfig config) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrl$triple(config));
  }
}
