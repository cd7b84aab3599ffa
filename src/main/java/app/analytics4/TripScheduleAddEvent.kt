/*
 * Records that a trip schedule was added and sends "trip_schedule_add" to AppsFlyer, Facebook,
 * Firebase, the EventLogger and Kakao. Each tracker gets a different subset of the constructor
 * values. AppsFlyer gets region and dates, Facebook and Firebase get period, dates and zone, the
 * logger gets region and trip, and Kakao gets only a tagged ViewContent. period also serves as the
 * numeric value of the event for Facebook and Firebase.
 */
package app.analytics4

import android.os.Bundle
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import app.analytics.ContentEvent
import app.analytics.EventParams
import app.analytics.KakaoEvent
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import com.facebook.appevents.AppEventsLogger
import app.logic.EventLogger
import app.zone.putZoneId
import app.zone.zoneIdPair
import com.kakao.ad.common.json.ViewContent
import com.kakao.ad.tracker.KakaoAdTracker

class TripScheduleAddEvent(
    private val zoneId: String?,
    private val regionId: String?,
    private val tripId: String,
    private val period: Long,
    private val startDate: String,
    private val endDate: String
) : AnalyticsEvent3(), AppsFlyerTrackable, ContentEvent, KakaoEvent {

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        // The map is typed String? so that a null regionId can be stored as is; startDate and
        // endDate are never null.
        appsFlyer.trackEvent("trip_schedule_add", hashMapOf<String, String?>().apply {
            put("region_id", regionId)
            put("start_date", startDate)
            put("end_date", endDate)
        })
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent(
            "trip_schedule_add",
            period.toDouble(),
            EventParams.bundleOf(
                zoneIdPair(zoneId),
                "region_id" to regionId,
                "period" to period,
                "start_date" to startDate,
                "end_date" to endDate
            )
        )
    }

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(
            "trip_schedule_add",
            Bundle().apply {
                putString("region_id", regionId)
                // Of the three content trackers, only Firebase receives tripId, as item_id; the
                // AppsFlyer map and the Facebook parameters leave it out.
                putString("item_id", tripId)
                putLong("period", period)
                putString("start_date", startDate)
                putString("end_date", endDate)
                // "value" repeats period, so Firebase also gets a numeric value for the event,
                // just as Facebook gets valueToSum.
                putLong("value", period)
                putZoneId(zoneId)
            }
        )
    }

    override fun trackLogger(logger: EventLogger) {
        logger.log(
            "trip_schedule_add",
            regionId,
            tripId,
            null,
            null
        )
    }

    override fun trackKakao(kakaoAd: KakaoAdTracker) {
        // Kakao receives no region, trip or date data; only the event name is set, as the
        // ViewContent tag.
        kakaoAd.sendEvent(ViewContent().apply { tag = "trip_schedule_add" })
    }

    companion object
}
