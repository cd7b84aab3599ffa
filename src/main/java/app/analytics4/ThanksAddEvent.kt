/*
 * Records a "thanks_add" action on an object and sends it to AppsFlyer, Facebook and Firebase.
 * Each back end gets its own payload: AppsFlyer gets a String map, and the other two get Bundles.
 * The three payloads do not carry the same fields, so a change to one tracker does not carry over
 * to the others.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger

class ThanksAddEvent(
    private val objectType: String?,
    private val objectId: String,
    private val regionId: String,
    private val reviewId: String
) : AnalyticsEvent3(), AppsFlyerTrackable {

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("thanks_add", hashMapOf<String, String>().apply {
            put("region_id", regionId)
            // A null objectType is left out of the AppsFlyer map entirely, because the map holds
            // non-null Strings, while both Bundles below still store the key with a null value.
            objectType?.let { put("af_content_type", it) }
            put("af_content_id", objectId)
        })
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "thanks_add",
            Bundle().apply {
                putString("fb_content_type", objectType)
                putString("fb_content_id", objectId)
                putString("region_id", regionId)
            }
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "thanks_add",
            Bundle().apply {
                putString("content_type", objectType)
                putString("item_id", objectId)
                putString("region_id", regionId)
                // reviewId is sent only here; the AppsFlyer map and the Facebook bundle do not
                // include it.
                putString("review_id", reviewId)
            }
        )
    }

    companion object
}
