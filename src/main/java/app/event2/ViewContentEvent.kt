/*
 * Records that a piece of content was viewed, sending its type, id and name to Kakao ad tracking,
 * AppsFlyer, Facebook, Firebase and the EventLogger. Each override maps the three nullable
 * constructor values onto that service's keys, and the overrides differ in how they treat null
 * values.
 */
package app.event2

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.logic.EventLogger
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.analytics.ContentEvent
import app.analytics.EventParams
import app.analytics.KakaoEvent
import com.appsflyer.AFInAppEventType
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.ViewContent
import com.kakao.ad.tracker.KakaoAdTracker

class ViewContentEvent(
    private val type: String?,
    private val id: String?,
    private val name: String?
) : AnalyticsEvent3(), AppsFlyerTrackable, ContentEvent, KakaoEvent {

    override fun trackKakaoAd(kakaoAd: KakaoAdTracker) {
        val event = ViewContent()
        event.tag = type
        event.content_id = id
        kakaoAd.sendEvent(event)
    }

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        // Only non-null values are added, so a view with neither type nor id sends an empty map.
        appsFlyer.trackEvent(AFInAppEventType.CONTENT_VIEW, HashMap<String, Any>().apply {
            type?.let { this["af_content_type"] = it }
            id?.let { this["af_content_id"] = id }
        })
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            EventParams.create(
                "fb_content_type" to type,
                "fb_content_id" to id,
                "content_name" to name
            )
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            FirebaseAnalytics.Event.VIEW_ITEM,
            Bundle().apply {
                // content_type and item_id are put even when they are null, while item_name is
                // left out of the bundle entirely when name is null.
                putString("content_type", type)
                putString("item_id", id)
                name?.let { putString("item_name", it) }
            }
        )
    }

    override fun trackLogger(logger: EventLogger) {
        // Only type and id are passed, so name is not logged here; the two nulls fill the second
        // and third arguments.
        logger.log("view_item", null, null, type, id)
    }

    companion object
}
