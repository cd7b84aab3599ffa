/*
 * Records that a scrap memo was deleted by sending one "scrap_memo_delete" event to Facebook and
 * one to Firebase, built from the same three constructor values. Each track method builds its own
 * Bundle, so the two back ends get the same data under different keys: fb_content_type and
 * fb_content_id for Facebook, content_type and item_id for Firebase.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import com.telretec.triple.api.model.response.ScrapType

class ScrapMemoDeleteEvent(
    private val scrapType: ScrapType,
    private val contentId: String,
    private val regionId: String?
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "scrap_memo_delete",
            Bundle().apply {
                putString("fb_content_type", scrapType.contentType)
                putString("fb_content_id", contentId)
                // regionId may be null; Bundle.putString still stores the key, with a null value,
                // rather than leaving it out.
                putString("region_id", regionId)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "scrap_memo_delete",
            Bundle().apply {
                putString("content_type", scrapType.contentType)
                putString("item_id", contentId)
                putString("region_id", regionId)
            }
        )
    }

    companion object
}
