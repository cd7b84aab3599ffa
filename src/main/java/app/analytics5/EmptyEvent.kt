/*
 * An event whose Firebase logging performs no work when called.
 */
package app.analytics5

import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class EmptyEvent : AnalyticsEvent2 {
    // Do nothing
    override fun logToFirebase(firebase: FirebaseTracker) {}
}
