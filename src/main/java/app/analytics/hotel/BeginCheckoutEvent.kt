/*
 * Reports the start of a hotel checkout. Firebase gets "begin_checkout" through HotelEvent,
 * AppsFlyer gets "af_initiated_checkout" with the payload's params, and Facebook gets
 * "fb_mobile_initiated_checkout" carrying the payload's total value as the logged amount.
 */
package app.analytics.hotel

import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import app.analytics.AppsFlyerTrackable
import app.analytics.EventParams

class BeginCheckoutEvent(payload: HotelEventPayload) : HotelEvent(payload), AppsFlyerTrackable, EventParams {

    override val eventName = "begin_checkout"

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("af_initiated_checkout", payload.toAppsFlyerParams(false))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("fb_mobile_initiated_checkout", payload.getTotalValue(), payload.toFacebookBundle())
    }
}
