/*
 * Base of the hotel events: it keeps the payload and logs it to Firebase under each subclass's
 * eventName, while subclasses add other trackers through extra interfaces.
 */
package app.analytics.hotel

import app.analytics2.FirebaseTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import app.analytics.AnalyticsEvent2

abstract class HotelEvent(
    protected val payload: HotelEventPayload
) : AnalyticsEvent2 {

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(eventName, payload.toAnalyticsBundle())
    }

    protected abstract val eventName: String
}
