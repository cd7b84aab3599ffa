/*
 * Reports a partner add-to-cart to Firebase, AppsFlyer and Facebook, all under the one name
 * "partner_add_to_cart" instead of the prefixed tracker names the other hotel events use.
 * AppsFlyer gets the payload's params and Facebook its total value.
 */
package app.analytics.hotel

import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import app.analytics.AppsFlyerTrackable
import app.analytics.EventParams

class PartnerAddToCartEvent(payload: HotelEventPayload) : HotelEvent(payload), AppsFlyerTrackable, EventParams {

    override val eventName = "partner_add_to_cart"

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("partner_add_to_cart", payload.toAppsFlyerParams(false))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("partner_add_to_cart", payload.getTotalValue(), payload.toFacebookBundle())
    }
}
