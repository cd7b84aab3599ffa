/*
 * Reports a newly written review to AppsFlyer, Facebook and Firebase. Besides content type and id,
 * the Facebook and Firebase payloads describe the review itself: its rating, the comment length in
 * characters and the number of attached media. Each optional field is added only when present.
 * AppsFlyer gets only the region, type and id.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import com.appsflyer.AFInAppEventParameterName
import com.google.firebase.analytics.FirebaseAnalytics
import com.telretec.triple.api.model.response.Review
import com.facebook.appevents.AppEventsLogger

class ReviewWriteEvent(
    private val type: String,
    private val id: String,
    private val review: Review,
    private val regionId: String?
) : AnalyticsEvent3(), AppsFlyerTrackable {

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        // The event name here is a plain string, not an AFInAppEventType constant, and a null
        // regionId goes into the map as a null value.
        appsFlyer.trackEvent("review_write", hashMapOf(
            "region_id" to regionId,
            AFInAppEventParameterName.CONTENT_TYPE to type,
            AFInAppEventParameterName.CONTENT_ID to id
        ))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        val params = Bundle().apply {
            putString("fb_content_type", type)
            putString("fb_content_id", id)
            putInt("rating", review.rating)
            regionId?.let { putString("region_id", it) }
            // A missing comment leaves comment_length out entirely, while an empty comment logs 0.
            review.comment?.let {
                putInt("comment_length", it.length)
            }
            review.media?.let {
                putInt("attachment_count", it.size)
            }
        }
        facebook.logEvent("review_write", params)
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("review_write", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            putInt("rating", review.rating)
            regionId?.let {
                putString("region_id", it)
            }
            review.comment?.let {
                putInt("comment_length", it.length)
            }
            review.media?.let {
                putInt("attachment_count", it.size)
            }
        })
    }

    companion object
}
