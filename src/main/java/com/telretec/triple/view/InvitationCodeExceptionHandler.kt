/*
 * Coroutine exception handler for invitation submission. An HTTP 400 failure is shown to the user
 * as a message built from the exception, and any other exception goes to the activity's
 * errorHandler.
 */
package com.telretec.triple.view

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import network.error.HttpErrorChecker

class InvitationCodeExceptionHandler(
    private val activity: InvitationCodeActivity
): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {

        // Returning here keeps a 400 from also reaching errorHandler.
        if (HttpErrorChecker.isHttpStatus(exception, HttpURLConnection.HTTP_BAD_REQUEST)) {
            activity.inviteLogic.showMessage(activity, activity.errorMessages.toMessage(exception))
            return
        }
        activity.errorHandler.invoke(exception)
    }

}
