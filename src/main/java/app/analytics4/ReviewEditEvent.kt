/*
 * Reports that a review was edited, with the same payload shape as the delete event. Facebook
 * receives fb_-prefixed keys through EventParams.bundleOf, and Firebase receives a Bundle of its
 * standard content-type and item-id parameters.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.EventParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger

class ReviewEditEvent(
    private val type: String,
    private val id: String,
    private val regionId: String?
) : AnalyticsEvent3() {


    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("review_edit",
            EventParams.bundleOf(
                "fb_content_type" to type,
                "fb_content_id" to id,
                "region_id" to regionId
            )
        )
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("review_edit", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            // region_id is added only when it is known, so a null regionId leaves the key out
            // instead of storing a null.
            regionId?.let { putString("region_id", it) }
        })
    }

    companion object
}
