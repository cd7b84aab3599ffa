/*
 * Answers OkHttp authentication challenges from the API host with one retry that carries the
 * stored access token and device id. Returning null makes OkHttp stop and hand the challenge
 * response to the caller.
 */
package session.http

import okhttp3.Authenticator
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import java.io.IOException

class SessionAuthenticator(
    private val sessionController: SessionController,
    private val baseUrl: HttpUrl,
) : Authenticator {

    private fun isSameHost(request: Request): Boolean =
        baseUrl.host == request.url.host

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        val request: Request = response.request

        // A prior response means this request was already a retry, so no second attempt is made
        // and looping stops.
        if (response.priorResponse == null
            && isSameHost(request)
            && !sessionController.shouldSkipAuth(request)
        ) {

            return sessionController.authToken?.let {
                request.newBuilder()
                    .header("TP_SE", it.accessToken)
                    .header("x-soto-device-id", it.deviceId)
                    .build()
            }

        }

        return null
    }

    companion object
}
