/*
 * Adds client identity, version, language and user-agent headers to OkHttp requests for the
 * configured API host; other hosts pass through untouched. The version provider and the default
 * locale are read again on each matching request, so their changes apply without rebuilding the
 * client.
 */
package session.http

import app.util.LocaleUtils

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import java.io.IOException
import java.util.Locale

class ClientHeaderInterceptor(
    private val baseUrl: HttpUrl,
    private val userAgent: String,
    private val os: String?,
    private val appVersionProvider: () -> String,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Only hosts are compared, so scheme, port and path of the base URL have no effect.
        if (baseUrl.host == request.url.host) {
            val builder = request.newBuilder()
            builder.header("x-triple-client-os", "android $os")
            builder.header("x-triple-client-version", appVersionProvider())

            val locale = LocaleUtils.getLocaleTag(Locale.getDefault())
            builder.header("Accept-Language", locale)
            builder.header("User-Agent", userAgent)
            builder.header("X-Triple-API", "240")

            return chain.proceed(builder.build())
        }

        return chain.proceed(request)
    }
}
