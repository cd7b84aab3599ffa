/*
 * Sends one event built from the string map in a TrackingConfig through the FirebaseTracker passed
 * to send.
 */
package app.analytics

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent2
import app.tracking.TrackingConfig

class FirebaseEventLogger(
    private val payload: TrackingConfig
) : AnalyticsEvent2 {

    // Logs the "event_name" entry as the event, with the other non-empty entries as its parameters.
    override fun send(firebase: FirebaseTracker) {
        val faMap = payload.faMap

        // A map that is null, empty or lacks an event_name key sends nothing.
        if (faMap.isNullOrEmpty() || !faMap.containsKey("event_name")) {
            return
        }

        val extras = Bundle()
        for ((key, value) in faMap) {
            // Null or empty values are dropped, so those keys never reach the Bundle.
            if (key != "event_name" && !value.isNullOrEmpty()) {
                extras.putString(key, value)
            }
        }

        // If event_name maps to null, no event is logged.
        faMap["event_name"]?.let { eventName ->
            firebase.logEvent(eventName, extras)
        }
    }

    companion object
}
