/*
 * Logs a checkout step to Firebase only; the !! makes a null payload throw at construction.
 */
package app.analytics.hotel

import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload

class CheckoutProgressEvent(payload: HotelEventPayload?) : HotelEvent(payload!!) {

    override val eventName = "checkout_progress"
}
