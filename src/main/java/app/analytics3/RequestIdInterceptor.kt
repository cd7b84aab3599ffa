/*
 * Gives each outgoing OkHttp request a fresh ID, tracks it as an analytics event and sends it in a
 * request header.
 */
package app.analytics3

import app.analytics5.ApiRequestEvent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Generates and attaches request id for all REST API calls.
 */
class RequestIdInterceptor(private val generator: RequestIdGenerator): Interceptor {

    companion object {
        const val DEFAULT_SIZE = 8
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestId = generator.nextId()
        val request = chain.request()
        // Tracked before proceeding, so the event is recorded even when the call fails.
        Analytics.track(ApiRequestEvent(requestId))
        return chain.proceed(request.newBuilder()
                .header("x-triple-request-id", requestId)
                .build())
    }

}
