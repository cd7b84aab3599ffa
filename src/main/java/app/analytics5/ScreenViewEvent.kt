/*
 * Reports the current screen to Firebase for an activity, with a sanitized screen name and an
 * optional class override.
 */
package app.analytics5

import android.app.Activity
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import analytics3.FaParam

class ScreenViewEvent(
    private val activity: Activity,
    private val screenClassName: String?,
    screenName: String?,
) : AnalyticsEvent2 {
    /**
     * Sanitized once at construction, so every logToFirebase call uses the same value.
     */
    private val screenName = FaParam.sanitize(screenName)

    override fun logToFirebase(firebase: FirebaseTracker) {
        firebase.setCurrentScreen(activity,
                screenName = screenName,
                screenClassOverride = screenClassName)
    }
}
