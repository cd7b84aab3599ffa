package session.http

import okhttp3.Request

import session.token.AppAuthToken

interface SessionController {
    val deviceId: String?
    val refreshToken: String?

    // Both the refresh token and the session value must be present
    val isLoggedIn: Boolean
        get() = !refreshToken.isNullOrEmpty() && !sotoSession.isNullOrEmpty()

    /**
     * Sent as the TP_SE header. Empty counts as logged out.
     */
    val sotoSession: String?

    var authToken: AppAuthToken?

    fun shouldSkipAuth(request: Request): Boolean
}
