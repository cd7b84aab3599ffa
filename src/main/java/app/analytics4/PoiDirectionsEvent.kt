/*
 * Reports a get_directions event for one point of interest to Firebase only. The payload carries
 * the POI id, its content type and its region.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent2
import com.google.firebase.analytics.FirebaseAnalytics

class PoiDirectionsEvent(
    private val poiId: String,
    private val regionId: String?,
    private val type: String?
) : AnalyticsEvent2 {

    override fun logFirebase(firebase: FirebaseTracker) {

        // A null type or regionId is still put, so the key is stored with a null value.
        firebase.logEvent("get_directions", Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
            putString(FirebaseAnalytics.Param.ITEM_ID, poiId)
            putString("region_id", regionId)
        })
    }

    companion object
}
