/*
 * Holds a method and an optional referrer, but logging to Firebase sends nothing.
 */
package app.analytics5

import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class AuthMethodEvent(private val method: String, private val referrer: String?) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        // Do nothing
    }
}
