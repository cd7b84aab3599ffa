/*
 * Sends analytics events for trip actions through BaseTracker.trackEvent, naming each event by a
 * string resource and attaching the trip's id, region and zone as parameters to every event except
 * create.
 */
package app.feature.trip

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.resources.ResourceIds
import tracking2.BaseTracker
import com.telretec.triple.api.model.response.Trip

class TripTrackingLogger(
    userInteraction: AnalyticsEventSender
) : BaseTracker(userInteraction) {

    /**
     * The same three keys go with the edit, delete, share and tap events.
     */
    private fun buildTripParams(trip: Trip): FaParam {
        return FaParam(
                "item_id" to trip.id,
                "selected_region" to trip.regionId,
                "selected_zone" to trip.zoneId
        )
    }

    /**
     * No trip exists yet at this point, so no parameters are sent.
     */
    fun trackCreateTrip() {
        trackEvent(
                action = R.string.eventCreateTrip,
        )
    }

    fun trackEditTrip(trip: Trip) {
        trackEvent(
                action = R.string.eventEditTrip,
                faParam = buildTripParams(trip)
        )
    }

    fun trackDeleteTrip(trip: Trip) {
        trackEvent(
                action = R.string.eventDeleteTrip,
                faParam = buildTripParams(trip)
        )
    }

    fun trackShareTrip(trip: Trip) {
        trackEvent(
                action = R.string.eventShareTrip,
                faParam = buildTripParams(trip)
        )
    }

    /**
     * The event name depends on isUpcoming; for example, an upcoming trip sends
     * eventUpcomingTripTapped and a completed one sends eventCompletedTripTapped.
     */
    fun trackTripTapped(trip: Trip) {
        trackEvent(
                action = if (trip.isUpcoming()) R.string.eventUpcomingTripTapped else R.string.eventCompletedTripTapped,
                faParam = buildTripParams(trip)
        )
    }
}
