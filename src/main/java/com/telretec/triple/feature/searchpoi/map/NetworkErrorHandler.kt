/*
 * Coroutine exception handler that takes one path per failure: network errors go to the activity's
 * retry helper with RetryAction, which reruns region setup.
 */
package com.telretec.triple.feature.searchpoi.map

import app.extension2.isNetworkError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import network.error.HttpErrorChecker

/**
 * Offers a retry on network errors; otherwise reports the error and closes the screen on 404.
 */
class NetworkErrorHandler(
    private val activity: SearchPoiMapActivity,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when {
            exception.isNetworkError() -> {
                activity.retryWhenNetworkError.retry(exception, RetryAction(activity), activity.errorHandler)
            }
            else -> {
                activity.errorHandler.invoke(exception)

                // Reporting comes first, so a 404 still reaches the error handler before the
                // screen finishes; any other failure leaves the screen open.
                if (HttpErrorChecker.isHttpStatus(exception, 404)) {
                    activity.finish()
                }
            }
        }
    }
}
