/*
 * Reports that an invite was sent, tagged with the invite method, to AppsFlyer, Facebook and
 * Firebase. Each log method builds its own payload from the single method string and hands it to
 * the tracker passed in.
 */
package app.analytics4

import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent3
import app.analytics.AppsFlyerTrackable
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.facebook.appevents.AppEventsLogger

class InviteEvent(private val method: String) : AnalyticsEvent3(), AppsFlyerTrackable {

    /**
     * AppsFlyer takes a map instead of a Bundle, so the method goes under the standard description
     * parameter.
     */
    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent(AFInAppEventType.INVITE, hashMapOf(
            AFInAppEventParameterName.DESCRIPTION to method
        ))
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        val params = Bundle().apply { putString("method", method)}
        facebook.logEvent("invite", params)
    }

    override fun logFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("invite", Bundle().apply {
            putString("method", method)})
    }

    companion object
}
