/*
 * Routes coroutine failures from the trip home screen by kind. Network errors get a retry path,
 * and every other exception goes straight to the activity's error handler.
 */
package com.telretec.triple.feature.triphome

import kotlinx.coroutines.CoroutineExceptionHandler
import app.extension2.isNetworkError
import app.config.TripGeotag
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TripHomeActivityCoroutineExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: TripHomeActivity,
    private val geotag: TripGeotag,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception.isNetworkError()) {
            // The loading indicator is hidden before retrying. The retry action reloads the
            // destination for the geotag captured at construction, and the same error handler is
            // passed along as the fallback.
            activity.setLoadingVisible(false)

            activity.retryWhenNetworkError.retry(
                throwable = exception,
                retry = { activity.loadDestination(geotag) },
                errorHandler = activity.errorHandler,
            )
        } else {
            activity.errorHandler.invoke(exception)
        }
    }
}
