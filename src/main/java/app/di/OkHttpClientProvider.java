/*
 * Assembles the OkHttpClient in NetworkModule from the base URL, session controller, session
 * authenticator, cache, interceptor list and ConfigValues, passed in that order. These inputs
 * match the types returned by HttpUrlProvider, CacheProvider, InterceptorListProvider and
 * NetworkClientProvider. A null client throws NullPointerException.
 */
package app.di;

import java.util.List;

import dagger.internal.Preconditions;
import app.logic.ConfigValues;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import session.http.SessionAuthenticator;
import session.http.SessionController;

public final class OkHttpClientProvider {
  public static OkHttpClient provide(HttpUrl baseUrl, SessionController sessionManager,
      SessionAuthenticator sessionAuthenticator, Cache cache, List<Interceptor> interceptors,
      ConfigValues config) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient$triple(baseUrl, sessionManager, sessionAuthenticator, cache, interceptors, config));
  }
}
