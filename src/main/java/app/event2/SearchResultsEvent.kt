/*
 * Reports a page of search results to Facebook only, with the result count as the event's value
 * and zone, region, type and query as parameters; the Firebase override does nothing.
 */
package app.event2

import android.os.Bundle
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.analytics.AnalyticsEvent3
import app.zone.putZoneId

class SearchResultsEvent constructor(
    private val zoneId: String?,
    private val regionId: String?,
    private val query: String,
    private val type: String,
    private val count: Int
) : AnalyticsEvent3() {

    override fun trackFacebook(facebook: AppEventsLogger) {
        // The Int count is widened to Double for the value argument, so 12 results logs a value of
        // 12.0.
        facebook.logEvent("view_search_results", count.toDouble(), Bundle().apply {
            putString("region_id", regionId)
            putString("type", type)
            putString("fb_search_string", query)
            putZoneId(zoneId)
        })
    }

    override fun trackFirebase(firebase: FirebaseTracker) { }

    companion object
}
