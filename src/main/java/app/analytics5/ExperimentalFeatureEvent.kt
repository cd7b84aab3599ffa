/*
 * Logs an "experimental_feature" Firebase event built from arbitrary params plus a category and an
 * optional action.
 */
package app.analytics5

import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import app.extension.toBundle

class ExperimentalFeatureEvent(
    private val category: String,
    private val action: String?,
    private val params: Map<String, Any?> = mapOf(),
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        val bundle = params.toBundle()
        // Category and action are written after the params are converted, so they replace any
        // params entries under the same keys.
        bundle.putString("category", category)
        bundle.putString("action", action)
        firebase.logEvent("experimental_feature", bundle)
    }

    companion object
}
