/*
 * Reports a login to Firebase, AppsFlyer and Facebook, each under that platform's own login event
 * name, with the sign-in method lowercased once at construction so all three receive the same
 * value.
 */
package analytics.event

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import app.analytics.AppsFlyerTrackable
import android.os.Bundle
import com.appsflyer.AFInAppEventType
import com.google.firebase.analytics.FirebaseAnalytics
import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker

class LoginEvent(
    method: String,
) : AnalyticsEvent(), AppsFlyerTrackable {

    private val method = method.lowercase()

    /**
     * Built anew on each call; Firebase and Facebook both send the method under the key "method".
     */
    private fun buildBundle(): Bundle = createBundle("method", method)

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent(FirebaseAnalytics.Event.LOGIN, buildBundle())
    }

    override fun trackAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent(AFInAppEventType.LOGIN, mapOf("method" to method))
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("login", buildBundle())
    }

    companion object
}
