/*
 * Reports that a review was deleted, identified by content type, id and an optional region, to
 * Facebook and Firebase. Facebook gets fb_-prefixed keys through EventParams.bundleOf, and
 * Firebase gets its standard content-type and item-id parameters in a Bundle built here.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.EventParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger

class ReviewDeleteEvent(
    private val type: String,
    private val id: String,
    private val regionId: String?
) : AnalyticsEvent3() {

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("review_delete",
            EventParams.bundleOf(
                "fb_content_type" to type,
                "fb_content_id" to id,
                "region_id" to regionId
            )
        )
    }

    override fun logFirebase(firebase: FirebaseTracker) {

        firebase.logEvent("review_delete", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
            putString(FirebaseAnalytics.Param.ITEM_ID, id)
            // Unlike ReviewEditEvent, a null regionId is still put here, as a null entry.
            putString("region_id", regionId)
        })
    }


    companion object
}
