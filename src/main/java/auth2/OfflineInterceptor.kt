/*
 * OkHttp interceptor that throws NoInternetException before any network call when NetworkMonitor
 * reports offline, and otherwise forwards an unchanged copy of the request.
 */
package auth2

import app.error2.NoInternetException
import network.NetworkMonitor
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class OfflineInterceptor : Interceptor {

    @Throws(NoInternetException::class, IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (NetworkMonitor.isOffline()) {
            throw NoInternetException()
        }

        val builder = chain.request().newBuilder()

        return chain.proceed(builder.build())
    }
}
