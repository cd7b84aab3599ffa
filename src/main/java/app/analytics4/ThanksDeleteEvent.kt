/*
 * Records removal of a thanks by sending "thanks_delete" to Facebook and Firebase, using the same
 * four values that ThanksAddEvent takes. It has no AppsFlyer payload. Facebook gets the object
 * type, object id and region, and Firebase gets those three plus the review id.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger

class ThanksDeleteEvent(
    private val objectType: String?,
    private val objectId: String,
    private val regionId: String,
    private val reviewId: String
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "thanks_delete",
            Bundle().apply {
                putString("fb_content_type", objectType)
                putString("fb_content_id", objectId)
                putString("region_id", regionId)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "thanks_delete",
            Bundle().apply {
                putString("content_type", objectType)
                putString("item_id", objectId)
                putString("region_id", regionId)
                // As in ThanksAddEvent, reviewId appears only in the Firebase bundle.
                putString("review_id", reviewId)
            }
        )
    }

    companion object
}
