package com.telretec.triple.view

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import p80.a_2

class CoroutineErrorHandler(
    private val activity: TalveVexActivity,
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        a_2.a.k(exception)

        // The passed action cancels the view model's jobs.
        activity.handleError(exception, CancelJobAction(activity))
    }
}
