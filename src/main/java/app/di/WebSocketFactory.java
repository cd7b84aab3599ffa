package app.di;

import d20.c_2;
import d20.d_2;
import okhttp3.HttpUrl;
import session.http.SessionAuthenticator;
import session.http.SessionController;

/**
 * The endpoint and the SessionController go to createAuthInterceptor, which yields a
 * SessionAuthenticator.
 */
public final class WebSocketFactory implements d_2 {
  public static SessionAuthenticator provideWebSocket(HttpUrl userWebSocketEndpoint,
      SessionController authInterceptor) {
    return c_2.c(AuthProvider.INSTANCE.createAuthInterceptor(userWebSocketEndpoint, authInterceptor));
  }
}
