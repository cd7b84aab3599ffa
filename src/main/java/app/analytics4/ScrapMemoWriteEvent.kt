/*
 * Records that a new scrap memo was written by sending "scrap_memo_write" to Facebook and
 * Firebase. The payload is the same as the edit event: content type, content id, region and
 * length. Only the key names differ between the two Bundles, with fb_content_type and
 * fb_content_id for Facebook and content_type and item_id for Firebase.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import com.telretec.triple.api.model.response.ScrapType

class ScrapMemoWriteEvent(
    private val scrapType: ScrapType,
    private val contentId: String,
    private val length: Long,
    private val regionId: String?
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "scrap_memo_write",
            Bundle().apply {
                putString("fb_content_type", scrapType.contentType)
                putString("fb_content_id", contentId)
                putString("region_id", regionId)
                // length stays a Long in the Bundle, matching the edit event's field, so both memo
                // events report length in the same numeric form.
                putLong("length", length)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "scrap_memo_write",
            Bundle().apply {
                putString("content_type", scrapType.contentType)
                putString("item_id", contentId)
                putString("region_id", regionId)
                putLong("length", length)
            }
        )
    }

    companion object
}
