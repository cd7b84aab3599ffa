/*
 * Reports a logout to Firebase and Facebook, both as "logout" with the method lowercased once,
 * e.g. "Email" sent as "email"; AppsFlyer gets nothing since the class is not AppsFlyerTrackable.
 */
package analytics.event

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import com.facebook.appevents.AppEventsLogger
import app.analytics2.FirebaseTracker

class LogoutEvent(
    method: String,
) : AnalyticsEvent() {

    private val method = method.lowercase()

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("logout", createBundle("method", method))
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("logout", createBundle("method", method))
    }

    companion object
}
