/*
 * Factory functions that build the session controller from user preferences, the auth service, and
 * the authenticate, device and network logic, and wrap a controller in a SessionAuthenticator
 * bound to a base URL.
 */
package app.di

import api.UserAuthService
import app.logic.AuthenticateLogic
import app.logic.DeviceLogic
import app.logic.NetworkLogic
import auth.SessionController as SessionControllerImpl
import com.telretec.triple.pref.UserPref
import okhttp3.HttpUrl
import session.http.SessionAuthenticator
import session.http.SessionController

object AuthProvider {

    fun createAuthInterceptor(baseUrl: HttpUrl, sessionController: SessionController): SessionAuthenticator {
        // The argument order is controller first, then base URL, the reverse of this function's
        // parameters.
        return SessionAuthenticator(sessionController, baseUrl)
    }

    fun createSessionController(
        userPref: UserPref,
        authenticateRestClient: UserAuthService,
        authenticateLogic: AuthenticateLogic,
        deviceLogic: DeviceLogic,
        networkLogic: NetworkLogic,
    ): SessionController = SessionControllerImpl(userPref, authenticateRestClient, authenticateLogic, deviceLogic, networkLogic)
}
