/*
 * Base for error resolvers: keeps the Context, looks up strings by resource id, and returns a null
 * flag unless overridden.
 */
package app.error3

import android.content.Context
import app.logic.ErrorMessageResolver

abstract class BaseErrorHandler(
    protected val context: Context,
) : ErrorMessageResolver {

    override fun resolveFlag(e: Throwable): Boolean? {
        return null
    }

    protected fun getErrorString(id: Int): String {
        return context.getString(id)
    }
}
