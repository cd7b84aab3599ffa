/*
 * Records an edit to a scrap memo by sending "scrap_memo_edit" to Facebook and Firebase with the
 * content type, content id, region and memo length. Both Bundles carry the same values, but
 * Facebook gets the fb_-prefixed content keys and Firebase gets content_type and item_id, so a key
 * renamed on one side must not be copied to the other.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import com.telretec.triple.api.model.response.ScrapType

class ScrapMemoEditEvent(
    private val scrapType: ScrapType,
    private val contentId: String,
    private val length: Long,
    private val regionId: String?
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "scrap_memo_edit",
            Bundle().apply {
                putString("fb_content_type", scrapType.contentType)
                putString("fb_content_id", contentId)
                putString("region_id", regionId)
                // length goes in through putLong, so the back ends receive it as a number, not a
                // string; a 120-character memo arrives as 120L.
                putLong("length", length)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "scrap_memo_edit",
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
