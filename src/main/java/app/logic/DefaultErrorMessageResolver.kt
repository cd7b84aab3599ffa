/*
 * Turns a Throwable into a user-facing message or flag by asking a fixed chain of handlers in
 * order and taking the first non-null answer. Only toMessage also logs the error and tracks
 * ErrorSource info; resolveFlag does neither.
 */
package app.logic

import android.content.Context
import app.analytics3.Analytics
import app.error3.BaseErrorHandler
import app.error3.ConnectivityErrorHandler
import app.error3.DefaultErrorHandler
import app.error3.FirebaseAuthErrorHandler
import app.error3.GenericErrorHandler
import app.error3.HttpErrorHandler
import app.error5.ErrorSource
import app.extension2.isNetworkError
import app.logging.Logger
import okhttp3.HttpUrl

class DefaultErrorMessageResolver(context: Context, baseUrl: HttpUrl) : ErrorMessageResolver {

    /**
     * Order sets precedence: HTTP is tried before connectivity, and DefaultErrorHandler comes
     * last, so an error that several handlers match gets the earliest one's answer.
     */
    private val handlers: List<BaseErrorHandler> = listOf(
        HttpErrorHandler(context, baseUrl),
        ConnectivityErrorHandler(context),
        FirebaseAuthErrorHandler(context),
        GenericErrorHandler(context),
        DefaultErrorHandler(context),
    )

    override fun toMessage(e: Throwable): String? {
        // Report error immediately
        reportError(e)
        handlers.forEach { h ->
            h.toMessage(e)?.let { return it }
        }
        // Reached only when every handler returned null.
        return null
    }

    override fun resolveFlag(e: Throwable): Boolean? {
        handlers.forEach { h ->
            h.resolveFlag(e)?.let { return it }
        }
        return null
    }

    private fun reportError(e: Throwable) {
        // Report error immediately.
        Logger.error(e)
        if (e is ErrorSource) {
            Analytics.track(e.getErrorInfo())
        }
    }

    companion object {
        fun isKnownError(throwable: Throwable): Boolean = throwable.isNetworkError || throwable.cause.isNetworkError
    }
}
