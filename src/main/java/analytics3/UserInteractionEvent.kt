/*
 * Logs a user_interaction event whose Bundle holds only the category, action and label strings.
 */
package analytics3

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics.AnalyticsEvent2

class UserInteractionEvent(
    private val category: String,
    private val action: String,
    private val label: String
) : AnalyticsEvent2 {

    override fun send(firebase: FirebaseTracker) {
        Bundle().run {
            putString("category", category)
            putString("action", action)
            putString("label", label)
            firebase.logEvent("user_interaction", this)
        }
    }
}
