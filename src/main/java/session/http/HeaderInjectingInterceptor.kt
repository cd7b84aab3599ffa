/*
 * Copies the controller's current session value and device id into headers on requests to the base
 * URL's host. Both are read on every request, so a login or logout takes effect on the next call.
 */
package session.http

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class HeaderInjectingInterceptor(
    private val sessionController: SessionController,
    private val baseUrl: HttpUrl,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (baseUrl.host == request.url.host) {
            val builder = request.newBuilder()
            val sotoId = sessionController.sotoSession
            val deviceId = sessionController.deviceId

            // A null or empty value removes any header of that name set earlier, so no blank
            // header is sent.
            if (sotoId.isNullOrEmpty()) {
                builder.removeHeader("TP_SE")
            } else {
                builder.header("TP_SE", sotoId)
            }

            if (deviceId.isNullOrEmpty()) {
                builder.removeHeader("x-soto-device-id")
            } else {
                builder.header("x-soto-device-id", deviceId)
            }

            return chain.proceed(builder.build())
        }

        return chain.proceed(request)
    }
}
