/*
 * A coroutine context element that takes uncaught coroutine exceptions, logs them, and passes them
 * to the community activity's error handling along with a retry that reopens the top-level
 * category dialog.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.CoroutineExceptionHandler

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import app.logging.Logger

class ExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: CommunityActivity,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.logException(exception)
        activity.handleError(exception, RetryAction(activity))
    }
}
