/*
 * Reports account deletion to Firebase and Facebook under the same "user_delete" name, with the
 * method lowercased once at construction so both platforms receive the identical value.
 */
package analytics.event

import app.analytics.AnalyticsEvent3 as AnalyticsEvent
import com.facebook.appevents.AppEventsLogger
import app.analytics2.FirebaseTracker

class UserDeleteEvent(
    method: String,
) : AnalyticsEvent() {

    private val method = method.lowercase()

    override fun trackFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("user_delete", createBundle("method", method))
    }

    override fun trackFacebook(facebook: AppEventsLogger) {
        facebook.logEvent("user_delete", createBundle("method", method))
    }

    companion object
}
