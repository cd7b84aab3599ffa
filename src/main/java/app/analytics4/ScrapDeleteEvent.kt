/*
 * Reports a scrap_delete for one piece of content to Facebook and Firebase, with the same fields
 * as the add event: the contentType of the nullable ScrapType, the id and the region id.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import com.google.firebase.analytics.FirebaseAnalytics
import com.telretec.triple.api.model.response.ScrapType
import com.facebook.appevents.AppEventsLogger

class ScrapDeleteEvent(
    private val type: ScrapType?,
    private val id: String,
    private val regionId: String?
) : AnalyticsEvent3() {

    /**
     * The class does not implement AppsFlyerTrackable, so nothing goes to AppsFlyer. Null fields
     * are stored as null entries.
     */
    override fun logFacebook(facebook: AppEventsLogger) {
        val params = Bundle().apply {
            putString("fb_content_type", type?.contentType)
            putString("fb_content_id", id)
            putString("region_id", regionId)
        }
        facebook.logEvent("scrap_delete", params)
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("scrap_delete", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type?.contentType)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putString("region_id", regionId)
        })
    }

    companion object
}
