/*
 * Last-resort message resolver that never declines an error by type: JSON parse failures are
 * counted in analytics and get a fixed localized string, while any other throwable is sent to
 * analytics and answered with its own message.
 */
package app.error3

import android.content.Context
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.R.string as ResourceIds
import com.google.gson.JsonSyntaxException

/**
 * Fallback handler: JsonSyntaxException errors get a localized message, everything else is reported with full
 * details.
 */
class GenericErrorHandler(
    context: Context,
) : BaseErrorHandler(context) {

    override fun toMessage(
        throwable: Throwable,
    ): String? {
        return when (throwable) {
            is JsonSyntaxException -> {
                val category = context.getString(ResourceIds.error_event_category)
                val action = context.getString(ResourceIds.error_event_action_json)
                Analytics.track(ExperimentalFeatureEvent(category, action))
                getErrorString(ResourceIds.error_message_json)
            }
            else -> {
                reportError(throwable)
                // Returns the raw message, which is null when the throwable has none, so callers
                // must handle a null result.
                throwable.message
            }
        }
    }

    private fun reportError(
        throwable: Throwable,
    ) {
        val category = context.getString(ResourceIds.error_event_category)
        val action = context.getString(ResourceIds.error_event_action_unhandled)
        // The label carries class objects and the full stack trace string so the unhandled error
        // can be identified from analytics alone.
        val label = mapOf(
            "message" to throwable.message,
            "exception" to throwable.javaClass,
            "cause" to throwable.cause?.javaClass,
            "stack" to throwable.stackTraceToString(),
        )

        Analytics.track(ExperimentalFeatureEvent(category, action, label))
    }
}
