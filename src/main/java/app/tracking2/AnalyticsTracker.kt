/*
 * Defines the contract for logging named events to a chosen AnalyticsProvider. NO_OP discards
 * every event, for callers that need a tracker but must send nothing.
 */
package app.tracking2

import android.os.Bundle
import app.analytics3.AnalyticsProvider

interface AnalyticsTracker {

    companion object {
        val NO_OP = object : AnalyticsTracker {
            override fun logEvent(type: AnalyticsProvider, name: String, params: Bundle) {
                // no op
            }
        }
    }

    fun logEvent(type: AnalyticsProvider, name: String, params: Bundle)
}
