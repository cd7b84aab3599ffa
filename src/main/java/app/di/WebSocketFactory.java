/*
 * Builds a SessionAuthenticator through AuthProvider from an HttpUrl endpoint and the
 * SessionController that AuthInterceptorFactory creates; null throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import session.http.SessionAuthenticator;
import session.http.SessionController;

public final class WebSocketFactory {
  public static SessionAuthenticator provideWebSocket(HttpUrl userWebSocketEndpoint,
      SessionController authInterceptor) {
    return Preconditions.checkNotNullFromProvides(AuthProvider.INSTANCE.createAuthInterceptor(userWebSocketEndpoint, authInterceptor));
  }
}
