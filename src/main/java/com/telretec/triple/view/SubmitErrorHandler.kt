/*
 * Handles failures of the flight lookup started on submit. Because it is built with the
 * CoroutineExceptionHandler key, it acts as that launch's exception handler.
 */
package com.telretec.triple.view

import app.extension.showToast
import java.net.HttpURLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import network.error.HttpErrorChecker
import resources.Strings

internal class SubmitErrorHandler(
    key: CoroutineContext.Key<*>,
    private val activity: SearchAirlineActivity,
    private val code: String,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A 404 is treated like an empty result: a toast, then finish with the airline title plus
        // the padded number as free text. Any other error goes to reportError.
        if (HttpErrorChecker.isHttpStatus(exception, HttpURLConnection.HTTP_NOT_FOUND)) {
            activity.showToast(Strings.flightNotFoundToast)
            activity.finishWithResult(
                flightStr = "${activity.viewModel.title.get()}$code",
            )
        } else {
            activity.reportError(exception)
        }
    }
}
