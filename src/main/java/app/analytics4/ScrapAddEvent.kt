/*
 * Reports a scrap_add for one piece of content to AppsFlyer, Facebook and Firebase, and each
 * payload carries the content type, id and region id. The type arrives as a nullable ScrapType and
 * is turned into its contentType string in every payload.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import com.appsflyer.AFInAppEventParameterName
import com.google.firebase.analytics.FirebaseAnalytics
import com.telretec.triple.api.model.response.ScrapType
import com.facebook.appevents.AppEventsLogger

class ScrapAddEvent(
    private val type: ScrapType?,
    private val id: String,
    private val regionId: String?
) : AnalyticsEvent3(), AppsFlyerTrackable {

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        // A null type or regionId is passed on as a null map value, not dropped.
        appsFlyer.trackEvent("scrap_add", hashMapOf(
            "region_id" to regionId,
            AFInAppEventParameterName.CONTENT_TYPE to type?.contentType,
            AFInAppEventParameterName.CONTENT_ID to id
        ))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        val params = Bundle().apply {
            // Here too null values are put, which keeps the keys present in the Bundle.
            putString("fb_content_type", type?.contentType)
            putString("fb_content_id", id)
            putString("region_id", regionId)
        }
        facebook.logEvent("scrap_add", params)
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("scrap_add", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type?.contentType)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString("region_id", regionId)
        })
    }

    companion object
}
