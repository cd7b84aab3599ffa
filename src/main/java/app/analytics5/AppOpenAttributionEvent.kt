/*
 * Logs an "app_open_attribution" Firebase event, copying each entry of a string map into the event
 * parameters.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class AppOpenAttributionEvent(
    private val data: Map<String, String>,
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("app_open_attribution", Bundle().apply {
            // Map keys become bundle keys unchanged, and every value is stored as a string.
            data.forEach {
                putString(it.key, it.value)
            }
        })
    }

    companion object
}
