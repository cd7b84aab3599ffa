/*
 * Reports a hotel add-to-cart to three trackers. Firebase gets "add_to_cart" through HotelEvent,
 * AppsFlyer gets "af_add_to_cart" with the payload's params, and Facebook gets
 * "fb_mobile_add_to_cart" with the payload's total value as its amount.
 */
package app.analytics.hotel

import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import app.analytics.AppsFlyerTrackable
import app.analytics.EventParams

class AddToCartEvent(payload: HotelEventPayload) : HotelEvent(payload), AppsFlyerTrackable, EventParams {

    override val eventName = "add_to_cart"

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("af_add_to_cart", payload.toAppsFlyerParams(false))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("fb_mobile_add_to_cart", payload.getTotalValue(), payload.toFacebookBundle())
    }
}
