/*
 * Every error this handler receives, whether from a coroutine, a LiveData ErrorResult or a direct
 * call, goes to showError. showError gets the text from ErrorMessageResolver and presents it on
 * the Activity as a CommonAlertDialog or a toast.
 */
package app.di

import android.app.Activity
import app.R
import app.checklist.viewmodel.ErrorResult
import app.extension.showToast
import app.feature.image.CommonAlertDialog
import app.logic.ErrorMessageResolver
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Activity에서 생성되는 [ErrorHandler]
 */
class ActivityErrorHandler(
    private val activity: Activity,
    private val errorMessages: ErrorMessageResolver
) : AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler.Key), ErrorHandler {

    /**
     * Installed under the kotlinx.coroutines.CoroutineExceptionHandler.Key key, so coroutine errors reach the same showError path as
     * LiveData and direct calls.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        showError(exception)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: ErrorResult<out Throwable>) {
        value.getContentOrNull()?.let(this::showError)
    }

    override fun invoke(throwable: Throwable) {
        showError(throwable)
    }

    fun showError(t: Throwable) {
        val message = errorMessages.toMessage(t)
        // Only an explicit true picks the dialog; false or null falls through to the toast.
        if (errorMessages.resolveFlag(t) == true) {
            CommonAlertDialog(activity)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.action_ok)
                .create()
            // Returning here keeps the toast from following the dialog.
            return
        }
        // orEmpty turns a null message into empty toast text.
        activity.showToast(message.orEmpty())
    }
}
