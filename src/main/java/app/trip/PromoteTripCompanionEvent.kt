/*
 * Logs a trip companion promotion event under a fixed key, with its region, trip and reason.
 */
package app.trip

import app.analytics.ContentEvent
import app.logic.EventLogger

class PromoteTripCompanionEvent(private val regionId: String?,
                                private val tripId: String,
                                private val reason: String): ContentEvent {

    companion object {
        private const val EVENT_KEY = "promote_trip_companion"
    }

    override fun logTo(logger: EventLogger) {
        // Region may be null and is passed through unchanged.
        logger.log(EVENT_KEY, regionId, tripId, reason)
    }

}
