/*
 * Logs a hotel product view to Firebase only, as "product_detail".
 */
package app.analytics.hotel

import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload

class ProductDetailEvent(payload: HotelEventPayload) : HotelEvent(payload) {

    override val eventName = "product_detail"
}
