/*
 * Supplies an ErrorMessageResolver by passing the given context and base URL to
 * DefaultErrorMessageResolver.
 */
package app.di

import android.content.Context
import app.logic.DefaultErrorMessageResolver
import app.logic.ErrorMessageResolver
import okhttp3.HttpUrl

internal object ErrorMessageModule {
    internal fun provideErrorMessageResolver(
        context: Context,
        baseUrl: HttpUrl
    ): ErrorMessageResolver = DefaultErrorMessageResolver(context, baseUrl)
}
