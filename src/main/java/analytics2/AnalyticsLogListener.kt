/*
 * Forwards to the EventLogger only those analytics events that are ContentEvent instances, which
 * log themselves. All other events and every identify call are dropped.
 */
package analytics2

import app.analytics.AnalyticsEvent
import app.analytics.ContentEvent
import app.analytics3.Analytics
import app.logic.EventLogger

class AnalyticsLogListener(private val logger: EventLogger) : Analytics.Agent {

    override fun onEvent(event: AnalyticsEvent) {
        if (event is ContentEvent) {
            event.logTo(logger)
        }
    }

    override fun onIdentify(
        userId: String?,
        userName: String?,
        mileageLevel: Int?
    ) {
        // no-op
    }
}
