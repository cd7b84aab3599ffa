package app.destination.dialog

import analytics2.AnalyticsEventSender
import app.R

/**
 * Logs the option picked in the create-destination dialog under the screen's category: manual
 * entry as the create-trip event, recommendations as the recommended-region event.
 */
class TrackingActionListener(private val tracker: AnalyticsEventSender) : ActionListener {

    override fun showManualEntry() {
        tracker.send(R.string.service_main_create_trip)
    }

    override fun showRecommendations() {
        tracker.send(R.string.service_main_recommendation_region)
    }
}
