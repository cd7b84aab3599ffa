/*
 * Holds an availability code, but logging to Firebase sends nothing.
 */
package app.analytics5

import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class PlayAvailabilityEvent(
    private val availability: Int,
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        // Do nothing
    }
}
