/*
 * Coroutine exception handler for map data loading: it logs the failure, then hands it to the
 * activity's retry helper with MapCallbackAction as the retry step.
 */
package com.telretec.triple.feature.searchpoi.map

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class MapDataErrorHandler(
    private val activity: SearchPoiMapActivity,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        timber.log.Timber.i(exception)
        activity.retryWhenNetworkError.retry(exception, MapCallbackAction(activity), activity.errorHandler)
    }
}
