/*
 * Builds the SessionController through AuthProvider from the user preferences, the auth service
 * and three logic objects; WebSocketFactory takes this controller to build a SessionAuthenticator.
 * A null result throws NullPointerException.
 */
package app.di;

import api.UserAuthService;
import app.logic.AuthenticateLogic;
import app.logic.DeviceLogic;
import app.logic.NetworkLogic;
import com.telretec.triple.pref.UserPref;
import dagger.internal.Preconditions;
import session.http.SessionController;

public final class AuthInterceptorFactory {
  public static SessionController provideAuthInterceptor(UserPref userPref,
      UserAuthService userAuthService, AuthenticateLogic authProvider, DeviceLogic androidSdkVersionProvider,
      NetworkLogic connectivityMonitor) {
    return Preconditions.checkNotNullFromProvides(AuthProvider.INSTANCE.createSessionController(userPref, userAuthService, authProvider, androidSdkVersionProvider, connectivityMonitor));
  }
}
