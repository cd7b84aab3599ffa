/*
 * Logs an "app_internal_log" Firebase event that carries a category, an action and the non-null
 * params, and also passes the params to logParams.
 */
package app.analytics5

import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics.logParams
import app.extension.putValue
import app.analytics2.FirebaseTracker

class InternalLogEvent(
    private val category: String,
    private val action: String,
    private val params: Map<String, Any?> = mapOf(),
) : AnalyticsEvent2 {
    override fun logToFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("app_internal_log", Bundle().apply {
            putString("category", category)
            putString("action", action)
            // Null values are dropped, and the rest go through putValue, so their types are
            // handled there.
            params.forEach { it.value?.let { value -> putValue(it.key, value) } }

            // This runs while the bundle is being built, so it happens before logEvent.
            logParams(params, firebase)
        })
    }

    companion object
}
