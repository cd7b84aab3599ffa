package com.telretec.triple.view

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: MapsActivity,
    private val mode: MapsActivity.CameraMoveMode,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * Logs the error, then offers a retry that re-applies the camera mode given here.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.logError(exception)
        activity.retryWhenNetworkError.handle(exception, RetryAction(activity, mode), activity.errorHandler)
    }
}
