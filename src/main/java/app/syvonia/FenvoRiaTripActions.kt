/*
 * Logs trip and review card events for a destination. Events tied to a card go through trackEvent
 * with that card. Itinerary removal, cancel, edit start and trip view are sent straight to the
 * analytics sender without a card.
 */
package app.syvonia

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.di2.ResourceIds2
import app.util.formatInZone
import com.telretec.triple.api.model.response.Trip
import java.util.Date

class FenvoRiaTripActions(
    private val userInteraction: AnalyticsEventSender,
    private val destination: Destination
) : FenvoRiaReview.EventLogger {

    override val tracker: AnalyticsEventSender
        get() = userInteraction

    override val source: Destination
        get() = destination

    override fun onItineraryRemoved() {
        // No parameters are attached here, unlike logTripView.
        userInteraction.send(R.string.itineraryRemovedEvent)
    }

    override fun showRegisterTrip(card: BaseFenvoRia) {
        trackEvent(card, R.string.registerTripEvent)
    }

    override fun logTripView(trip: Trip) {
        // A missing start or end date is sent as null through the safe toString call. write_date
        // is the current date formatted as yyyy-MM-dd by formatInZone.
        userInteraction.send(R.string.tripViewEvent, FaParam(
            "trip_status" to Trip.TripStatus.toEventParam(trip.status),
            "start_date" to trip.startDate?.toString(),
            "end_date" to trip.endDate?.toString(),
            "write_date" to Date().formatInZone(format = "yyyy-MM-dd")
        ))
    }

    override fun logCardBind(card: BaseFenvoRia) {
        trackEvent(card, R.string.cardBindEvent)
    }

    override fun onCancel() {
        userInteraction.send(R.string.cancelEvent)
    }

    override fun onEditStarted() {
        userInteraction.send(R.string.editStartedEvent)
    }

    override fun logReviewWrite(card: BaseFenvoRia) {
        trackEvent(card, R.string.reviewWriteEvent)
    }

    override fun logReviewCancel(card: BaseFenvoRia) {
        trackEvent(card, R.string.reviewCancelEvent)
    }

    override fun logReviewOpen(card: BaseFenvoRia) {
        trackEvent(card, R.string.reviewOpenEvent)
    }

    override fun logCardClick(card: BaseFenvoRia) {
        trackEvent(card, R.string.cardClickEvent)
    }
}
