/*
 * Reports a completed sign-up to Firebase, Facebook, AppsFlyer and the Kakao ad tracker; each
 * platform gets its own registration event and method key, but all share the method lowercased at
 * construction.
 */
package analytics.event

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import app.analytics.AppsFlyerTrackable
import app.analytics.KakaoEvent
import androidx.core.os.bundleOf
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.facebook.appevents.AppEventsConstants
import com.google.firebase.analytics.FirebaseAnalytics
import com.kakao.ad.common.json.CompleteRegistration
import com.kakao.ad.tracker.KakaoAdTracker
import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker

class SignUpEvent(
    method: String,
) : AnalyticsEvent(), AppsFlyerTrackable, KakaoEvent {

    private val method = method.lowercase()

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(FirebaseAnalytics.Event.SIGN_UP, createBundle("method", method))
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        val parameters = bundleOf(
            "fb_registration_method" to method,
        )
        facebook.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, parameters)
    }

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent(
            AFInAppEventType.COMPLETE_REGISTRATION,
            mapOf(AFInAppEventParameterName.REGISTRATION_METHOD to method)
        )
        // A second, parameterless AppsFlyer event whose name embeds the method, so "Google" yields
        // "sign_up_method_google" and each method counts as its own event.
        appsFlyer.trackEvent("sign_up_method_$method", null)
    }

    override fun trackKakao(kakaoAd: KakaoAdTracker) {
        kakaoAd.sendEvent(
            CompleteRegistration().apply {
                // Kakao's registration event carries the method in its tag field.
                tag = method
            }
        )
    }

    companion object
}
