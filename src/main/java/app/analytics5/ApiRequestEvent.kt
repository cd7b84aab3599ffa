/*
 * Logs an "api_request" event to Firebase whose only parameter is the request id given at
 * construction.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker

class ApiRequestEvent(
    private val requestId: String
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = Bundle().apply {
            putString("request_id", requestId)
        }
        // The bundle holds exactly one string entry, under the key "request_id".
        firebase.logEvent("api_request", bundle)
    }

    companion object
}
