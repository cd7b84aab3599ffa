package com.telretec.triple.feature.searchpoi.presenter

import http.HttpErrors
import network.NetworkErrors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: SearchPoiActivity,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Network failures get a retry prompt; any other error goes to the callback, and a 404 also
     * closes the screen.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (NetworkErrors.isNetworkError(exception)) {
            activity.getErrorHandler().show(
                throwable = exception,
                retry = RetryAction(activity),
                callback = activity.getErrorCallback(),
            )
        } else {
            activity.getErrorCallback().invoke(exception)
            if (HttpErrors.hasStatus(exception, HTTP_NOT_FOUND)) {
                activity.finish()
            }
        }
    }

    private companion object {
        const val HTTP_NOT_FOUND = 404
    }
}
