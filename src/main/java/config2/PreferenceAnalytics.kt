/*
 * Implements PreferenceActions by turning each action into an analytics event sent through the
 * inherited BaseTracker.trackEvent. A preference selection is sent with the companion and style
 * lists joined by commas, along with the type.
 */
package config2

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import com.telretec.triple.R.string as ResourceIds2
import tracking2.BaseTracker

class PreferenceAnalytics(
    userInteraction: AnalyticsEventSender
) : BaseTracker(userInteraction),
    PreferenceActions {

    override fun navigateToDestination(destination: Destination) {
        trackEvent(ResourceIds2.NAVIGATE_ENABLE_LOCATION_SERVICE)
    }

    override fun trackPreferenceSelection(type: String, companions: List<String>, styles: List<String>) {
        // The "with" and "tag" keys carry the joined companion and style lists, so the order of
        // each list is kept in the event value.
        trackEvent(
            ResourceIds2.TRACK_TRIP_CLICK_NEXT_BUTTON,
            FaParam(
                "with" to companions.join(),
                "tag" to styles.join(),
                "type" to type,
            )
        )
    }

    /**
     * Joins with a comma and no spaces, so ["family", "friends"] becomes "family,friends".
     */
    private fun List<String>.join() = joinToString(separator = ",")
}
