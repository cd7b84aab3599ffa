/*
 * Reports one search (its query, document type, search method, region and zone) to Kakao ad
 * tracking, AppsFlyer, Facebook and Firebase, with one override per service. Each override builds
 * that service's own payload from the same constructor values, so calling one sends nothing to the
 * others. Kakao and Firebase receive the type through lowerCase(), while AppsFlyer and Facebook
 * are handed the DocumentType object itself.
 */
package app.event2

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.analytics.EventParams
import app.analytics.KakaoEvent
import app.zone.putZoneId
import app.zone.zoneIdPair
import com.appsflyer.AFInAppEventType
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.Search
import com.kakao.ad.tracker.KakaoAdTracker
import com.telretec.triple.api.model.response.DocumentType

class SearchEvent constructor(
    private val type: DocumentType,
    private val query: String,
    private val zoneId: String?,
    private val regionId: String?,
    private val method: String
) : AnalyticsEvent3(), AppsFlyerTrackable, KakaoEvent {

    override fun trackKakaoAd(kakaoAd: KakaoAdTracker) {
        val event = Search()
        event.tag = type.lowerCase()
        event.search_string = query
        kakaoAd.sendEvent(event)
    }

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        // The map mixes the DocumentType with the query String, so its value type is inferred as
        // Any; region, zone and method are not sent to AppsFlyer.
        val event = hashMapOf(
            "af_content_type" to type,
            "af_search_string" to query
        )

        appsFlyer.trackEvent(AFInAppEventType.SEARCH, event)
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            AppEventsConstants.EVENT_NAME_SEARCHED,
            EventParams.create(
                "fb_search_string" to query,
                "fb_content_type" to type,
                zoneIdPair(this@SearchEvent.zoneId),
                "region_id" to regionId,
                "method" to method
            )
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            FirebaseAnalytics.Event.SEARCH,
            Bundle().apply {
                putString("search_term", query)
                putString("content_type", type.lowerCase())
                putString("region_id", regionId)
                putString("method", method)
                // putZoneId is an extension on Bundle, so the zone lands in this same bundle next
                // to region and method.
                putZoneId(zoneId)
            }
        )
    }
}
