/*
 * Reports a hotel refund to Firebase as "purchase_refund" and to AppsFlyer as "refund" with the
 * payload's params; nothing goes to Facebook.
 */
package app.analytics.hotel

import app.analytics2.AppsFlyerTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import app.analytics.AppsFlyerTrackable

class PurchaseRefundEvent(payload: HotelEventPayload) : HotelEvent(payload), AppsFlyerTrackable {

    override val eventName = "purchase_refund"

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("refund", payload.toAppsFlyerParams(false))
    }
}
