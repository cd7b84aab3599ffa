/*
 * Sends exceptions from coroutines to a screen's error handling. The primary constructor takes a
 * TalveVexActivity; the secondary one passes null for it and stores a MapsActivity and a camera
 * mode instead. handleException picks its path by whether activity is null.
 */
package com.telretec.triple.view

import kotlinx.coroutines.CoroutineExceptionHandler
import app.logging.Logger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

class CoroutineErrorHandler(
    private val activity: TalveVexActivity?,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    // Set instead of activity when the handler serves a MapsActivity.
    private var mapsActivity: MapsActivity? = null
    private var mode: MapsActivity.CameraMoveMode? = null

    constructor(
        key: CoroutineExceptionHandler.Key,
        activity: MapsActivity,
        mode: MapsActivity.CameraMoveMode,
    ) : this(null) {
        mapsActivity = activity
        this.mode = mode
    }

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // A null activity is taken to mean the secondary constructor ran and set mapsActivity and
        // mode, so both must be non-null on this path.
        val activity = activity ?: return handleMapsException(mapsActivity!!, mode!!, exception)
        Timber.i(exception)

        activity.handleError(exception, CancelJobAction(activity))
    }

    private fun handleMapsException(activity: MapsActivity, mode: MapsActivity.CameraMoveMode, exception: Throwable) {
        Logger.logError(exception)
        // The RetryAction given here reloads the map data with the same camera mode when the retry
        // runs it.
        activity.retryWhenNetworkError.retry(exception, RetryAction(activity, mode), activity.errorHandler)
    }
}
