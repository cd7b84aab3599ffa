/*
 * Logs the start and completion of a named method to analytics under the method screen category.
 * Each event carries the method name and the deviceId given to the constructor.
 */
package app.checklist

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.R
import app.logic.AnalyticsTracker

class MethodEventLogger(
    analyticsLogic: AnalyticsTracker,
    private val deviceId: String
) : MethodEventTracker {

    private val analytics = AnalyticsEventSender(analytics = analyticsLogic, category = R.string.fa_method_screen)

    /**
     * Both tracking calls go through here, so their events differ only in the event code.
     */
    private fun logEvent(eventCode: Int, method: String) {
        analytics.send(
            eventCode,
            FaParam(
                "method" to method,
                "device_id" to deviceId,
            )
        )
    }

    override fun trackMethodStarted(method: String) {
        logEvent(R.string.fa_method_started, method)
    }

    override fun trackMethodCompleted(method: String) {
        logEvent(R.string.fa_method_completed, method)
    }
}
