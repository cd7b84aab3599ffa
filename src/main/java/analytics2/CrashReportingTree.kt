/*
 * A Timber tree that turns warn, error and assert logs carrying a non-cancellation throwable into
 * ExperimentalFeatureEvent records tracked through Analytics. The event's category and action
 * names are read from string resources.
 */
package analytics2

import android.content.Context
import android.util.Log
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.telretec.triple.R.string as ResourceIds
import app.ext.takeUpTo
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Timber tree that reports exceptions logged at warn level or above, except cancellations, as analytics events.
 */
class CrashReportingTree(private val context: Context) : Timber.Tree() {

    /**
     * Only warn, error and assert can reach the event, because log filters on priority >=
     * Log.WARN; priorities outside the standard constants map to none.
     */
    private fun getLevelText(priority: Int) = when (priority) {
        Log.VERBOSE -> "verbose"
        Log.DEBUG -> "debug"
        Log.INFO -> "info"
        Log.WARN -> "warn"
        Log.ERROR -> "error"
        Log.ASSERT -> "assert"
        else -> "none"
    }

    private fun isReportable(thrown: Throwable) = thrown !is CancellationException

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val isRelevantPriority = priority >= Log.WARN
        val hasException = t != null
        // The && short-circuits, so t!! runs only when t is non-null, and cancellations never
        // produce events.
        val exceptionIsReportable = hasException && isReportable(t!!)

        if (isRelevantPriority && exceptionIsReportable) {
            val exceptionName = t!!::class.java.name
            val exceptionMessage = t.message ?: ""
            val cause = t.cause
            val causeName = cause?.javaClass?.name
            val eventType = context.getString(ResourceIds.exceptionLogCategory)
            val eventName = context.getString(ResourceIds.exceptionLogAction)
            val eventLevel = getLevelText(priority)
            // Runs of whitespace, including newlines, collapse to one space before takeUpTo(100),
            // so "a\n\n  b" becomes "a b".
            val eventMessage = Regex("\\s+").replace(message, " ").takeUpTo(100)
            val eventData = mapOf(
                "level" to eventLevel,
                "message" to eventMessage,
                "exception" to exceptionName,
                "exception_message" to exceptionMessage.takeUpTo(100),
                "cause" to causeName
            )
            val event = ExperimentalFeatureEvent(eventType, eventName, eventData)
            Analytics.track(event)
        }
    }
}
