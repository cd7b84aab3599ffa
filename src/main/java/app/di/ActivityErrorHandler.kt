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
) : AbstractCoroutineContextElement(e70.m0_2.b0), ErrorHandler {

    /**
     * Installed under the e70.m0_2.b0 key, so coroutine errors reach the same showError path as
     * LiveData and direct calls.
     */
    override fun B0(context: CoroutineContext, exception: Throwable) {
        showError(exception)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: ErrorResult<out Throwable>) {
        // A null content shows nothing.
        value.getContentOrNull()?.let(this::showError)
    }

    override fun invoke(throwable: Throwable) {
        showError(throwable)
    }

    fun showError(t: Throwable) {
        val message = errorMessages.toMessage(t)
        // resolveFlag may return null. Only true shows a dialog; false or null falls through to a
        // toast.
        if (errorMessages.resolveFlag(t) == true) {
            CommonAlertDialog(activity)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.action_ok)
                .create()
            return
        }
        showToast(activity, message)
    }
}
