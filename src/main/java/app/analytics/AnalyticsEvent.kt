package app.analytics

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import app.extension.putValue
import app.logging.Logger
import app.logic.EventLogger
import com.facebook.appevents.AppEventsLogger
import com.kakao.ad.tracker.KakaoAdTracker

/**
 * What Analytics.track takes. Each agent hands an event only to the interfaces below it serves
 * (Firebase: AnalyticsEvent2, Facebook: EventParams, AppsFlyer, Kakao, the event logger).
 * The events name each hook in one of several forms; every form leads to the next one, so the
 * one an event overrides is the one that runs.
 */
interface AnalyticsEvent

interface AnalyticsEvent2 : AnalyticsEvent {
    fun trackFirebase(firebase: FirebaseTracker) = logToFirebase(firebase)
    fun logToFirebase(firebase: FirebaseTracker) = logFirebase(firebase)
    fun logFirebase(firebase: FirebaseTracker) = send(firebase)
    fun send(firebase: FirebaseTracker) {}
}

interface EventParams : AnalyticsEvent {
    fun trackFacebook(facebook: AppEventsLogger) = logFacebook(facebook)
    fun logFacebook(facebook: AppEventsLogger) = logToFacebook(facebook)
    fun logToFacebook(facebook: AppEventsLogger) = track(facebook)
    fun track(facebook: AppEventsLogger) {}

    companion object {
        /** Null values are left out. */
        fun create(vararg params: Pair<String, Any?>): Bundle =
            Bundle().apply { params.forEach { (k, v) -> putValue(k, v) } }

        fun bundleOf(vararg params: Pair<String, Any?>): Bundle = create(*params)

        fun toBundle(vararg params: Pair<String, Any?>): Bundle = create(*params)
    }
}

/** An event sent to both Firebase and Facebook. */
abstract class AnalyticsEvent3 : AnalyticsEvent2, EventParams {

    fun createBundle(key: String, value: Any?): Bundle = paramOf(key, value)

    companion object {
        fun paramOf(key: String, value: Any?): Bundle = EventParams.create(key to value)
    }
}

interface AppsFlyerTrackable : AnalyticsEvent {
    fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) = logAppsFlyer(appsFlyer)
    fun logAppsFlyer(appsFlyer: AppsFlyerTracker) = track(appsFlyer)
    fun track(appsFlyer: AppsFlyerTracker) {}
}

interface KakaoEvent : AnalyticsEvent {
    fun trackKakao(kakaoAd: KakaoAdTracker) = trackKakaoAd(kakaoAd)
    fun trackKakaoAd(kakaoAd: KakaoAdTracker) = logKakao(kakaoAd)
    fun logKakao(kakaoAd: KakaoAdTracker) = track(kakaoAd)
    fun track(kakaoAd: KakaoAdTracker) {}
}

interface ContentEvent : AnalyticsEvent {
    fun logTo(logger: EventLogger) = trackLogger(logger)
    fun trackLogger(logger: EventLogger) = logLogger(logger)
    fun logLogger(logger: EventLogger) = logAppFeedbackRequest(logger)
    fun logAppFeedbackRequest(logger: EventLogger) {}
}

/** Writes an event's whole parameter map (nulls included) to the debug log. */
fun logParams(params: Map<String, Any?>, firebase: FirebaseTracker) {
    Logger.debug("[firebase] params: %s", params)
}
