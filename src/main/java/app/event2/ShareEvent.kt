/*
 * Describes one share action and sends it to AppsFlyer, Facebook and Firebase, each under its own
 * key names for the same method, type, item, region and zone values. The companion's create turns
 * a shared URL into an event by checking, in order, for a region document path, then a post path,
 * then falling back to a plain URL. pathRegex is public, and ShareItemLogic reads its groups to
 * pick icons and labels for links.
 */
package app.event2

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.zone.putZoneId
import com.appsflyer.AFInAppEventType
import com.google.firebase.analytics.FirebaseAnalytics

class ShareEvent(
    private val method: String,
    private val type: String?,
    private val itemId: String?,
    private val itemName: String?,
    private val regionId: String?,
    private val zoneId: String?
) : AnalyticsEvent3(), AppsFlyerTrackable {

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        val event = hashMapOf(
            "af_description" to method,
            "af_content_type" to type,
            "af_content_id" to itemId,
            "zone_id" to zoneId,
            "region_id" to regionId
        )

        appsFlyer.trackEvent(AFInAppEventType.SHARE, event)
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("share", Bundle().apply {
            putString("fb_content_type", type)
            putString("fb_content_id", itemId)
            putString("region_id", regionId)
            putString("method", method)
            putZoneId(zoneId)
        })
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(FirebaseAnalytics.Event.SHARE, Bundle().apply {
            putString("content_type", type)
            putString("item_id", itemId)
            putString("item_name", itemName)
            putString("region_id", regionId)
            putString("method", method)
            putZoneId(zoneId)
        })
    }

    companion object Factory {
        // Groups: region id, document type, document id
        val pathRegex = "/regions/([0-9a-f-]+)/(attraction|restaurant|hotel|article)s/([0-9a-f-]+).*".toRegex()
        private val postPathRegex = "/entry/posts/([0-9a-f-]+).*".toRegex()

        fun create(url: String?, title: String?, method: String): ShareEvent {
            url?.let {
                // find searches anywhere in the string, so /regions/ab12/hotels/cd34?x=1 matches
                // even with a scheme and host in front, giving region ab12, type hotel (the
                // trailing s lies outside the group) and id cd34; ids with upper-case letters or
                // letters past f do not match.
                pathRegex.find(url)?.let { result ->
                    val regionId = result.groupValues[1]
                    val type = result.groupValues[2].lowercase()
                    val itemId = result.groupValues[3]

                    // Matched links keep neither the title nor a zone; the title reaches itemName
                    // only in the final fallback.
                    return ShareEvent(method, type, itemId, null, regionId, null)
                }

                postPathRegex.find(url)?.let { result ->
                    val postId = result.groupValues[1]
                    return ShareEvent(method, "post", postId, null, null, null)
                }
            }

            // A null url also ends up here, giving type url with a null item id.
            return ShareEvent(method, "url", url, title, null, null)
        }
    }
}
