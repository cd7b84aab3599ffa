/*
 * Routes uncaught coroutine exceptions for the search screen. Network errors go to the activity's
 * retry helper with a RetryAction that reruns setUpRegion. Every other error goes to the
 * activity's error handler.
 */
package com.telretec.triple.feature.searchpoi.presenter

import network.error.HttpErrorChecker as HttpErrors
import app.extension2.isNetworkError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: SearchPoiActivity,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception.isNetworkError()) {
            activity.retryWhenNetworkError.retry(
                throwable = exception,
                retry = RetryAction(activity),
                errorHandler = activity.errorHandler,
            )
        } else {
            activity.errorHandler.invoke(exception)
            // A 404 also closes the screen, after the error has already been reported.
            if (HttpErrors.isHttpStatus(exception, HTTP_NOT_FOUND)) {
                activity.finish()
            }
        }
    }

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
