/*
 * Resolves Retrofit HttpExceptions whose request URL contains the configured base URL, ignoring
 * all other errors. toMessage picks a dedicated string for codes 555 and 556, otherwise the
 * message parsed by SotoApiError, otherwise a generic HTTP string, and sends code, method, path
 * and message to analytics on the way. resolveFlag reads the modal value from the same parsed
 * error.
 */
package app.error3

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.R.string as ResourceIds
import app.ext.takeUpTo
import app.extension2.isNotNullOrEmpty
import app.logging.Logger
import com.telretec.triple.api.model.response.SotoApiError
import okhttp3.HttpUrl
import retrofit2.HttpException

class HttpErrorHandler(
    context: Context,
    private val baseUrl: HttpUrl,
) : BaseErrorHandler(context) {

    override fun toMessage(e: Throwable): String? {
        return when {
            e is HttpException && isFromBaseUrl(e) -> {
                val error = SotoApiError.from(e)
                val message = when {
                    // Status codes are checked before the body, so a 555 response shows its fixed
                    // text even if the body carries a message.
                    e.code() == 555 -> getErrorString(ResourceIds.error_message_http_555)
                    e.code() == 556 -> getErrorString(ResourceIds.error_message_http_556)
                    error != null && error.message.isNotNullOrEmpty() -> error.message.orEmpty()
                    else -> ""
                }

                // Logged before the fallback is applied, so the analytics message is empty
                // whenever the generic string ends up shown.
                logHttpError(e, message)

                if (message.isEmpty()) {
                    getErrorString(ResourceIds.error_message_http)
                } else {
                    message
                }
            }

            else -> null
        }
    }

    override fun resolveFlag(e: Throwable): Boolean? {
        return if (isFromBaseUrl(e)) {
            SotoApiError.from(e)?.modal
        } else {
            null
        }
    }

    private fun isFromBaseUrl(e: Throwable): Boolean {
        if (e is HttpException) {
            // Matching is a substring test of the base URL's string form within the full request
            // URL; a missing response counts as no match.
            val response = e.response() ?: return false
            return response.raw().request.url.toString().contains(baseUrl.toString())
        }

        return false
    }

    private fun logHttpError(
        httpException: HttpException,
        message: String?,
    ) {
        // Any exception while reading the response or tracking is only logged, so analytics
        // failures never stop a message from being returned.
        try {
            val response = httpException.response() ?: return

            val code = response.code()
            val method = response.raw().request.method
            val path = response.raw().request.url.encodedPath
            val category = context.getString(ResourceIds.error_event_category)
            val action = context.getString(ResourceIds.error_event_action_http)
            val label = mapOf(
                "code" to code,
                "method" to method,
                "path" to path,
                "message" to truncateMessage(message),
            )
            Analytics.track(ExperimentalFeatureEvent(category, action, label))
        } catch (t: Exception) {
            Logger.error(t)
        }
    }

    // Collapses whitespace and limits the length for the analytics label
    private fun truncateMessage(message: String?): String? {
        // For example "Bad\n  request" becomes "Bad request" before the length cap.
        return message
            ?.replace(Regex("\\s+"), " ")
            ?.takeUpTo(100)
    }
}
