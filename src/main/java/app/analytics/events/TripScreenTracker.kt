/*
 * Reports trip screen actions through BaseTracker's trackEvent, which is built on the given
 * AnalyticsEventSender, instead of calling the sender directly.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.AppResources.ResourceIds2
import app.util.DateUtils2 as DateUtils
import com.telretec.triple.api.model.response.Trip
import tracking2.BaseTracker
import java.util.Date

class TripScreenTracker(
    userInteraction: AnalyticsEventSender
) : BaseTracker(userInteraction),
    TripScreenListener {

    override fun onCreateClick() {
        trackEvent(ResourceIds2.tripCreateClick)
    }

    override fun onDeleteClick() {
        trackEvent(ResourceIds2.tripDeleteClick)
    }

    override fun onEditClick() {
        trackEvent(ResourceIds2.tripEditClick)
    }

    /**
     * Start and end dates are sent as their toString text, or null when absent. write_date is the
     * current date at the moment the trip is opened, formatted as yyyy-MM-dd by
     * DateUtils2.formatInZone.
     */
    override fun onTripOpened(trip: Trip) {
        trackEvent(
            ResourceIds2.tripOpened,
            FaParam(
                "trip_status" to Trip.TripStatus.toEventParam(trip.status),
                "start_date" to trip.startDate?.toString(),
                "end_date" to trip.endDate?.toString(),
                "write_date" to DateUtils.formatInZone(Date(), format = "yyyy-MM-dd"),
            )
        )
    }
}
